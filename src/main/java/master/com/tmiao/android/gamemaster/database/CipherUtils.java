/*
 * Encrypts and decrypts strings with XXTEA over UTF-8 bytes, and encodes the cipher bytes as text
 * with TextCodec. Both directions swallow every failure and return their input unchanged. A caller
 * therefore cannot tell a failed call from a successful one.
 */
package master.com.tmiao.android.gamemaster.database;

import java.util.HashMap;
import java.util.Set;

import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.codec.TextCodec;

import master.com.tmiao.android.gamemaster.crypto.XxteaCipher;

/**
 * 加密解密工具类.
 */
public class CipherUtils {

	/**
	 * Both keys come from AppUtils.normalizeString applied to the literal text, not from the raw
	 * literals.
	 */
	public static final String defaultKey = AppUtils.normalizeString("Z2FvN1RlYQ==");
	public static final String secretKey = AppUtils.normalizeString("bjx1sRFwr2xJO6s3iXQxOARAHdo9"
			+ "UTFwaTVpVmxnVjc=");

	public static String encrypt(String text, String key) {
		String cipher = text;
		try {
			cipher = TextCodec.encode(
					XxteaCipher.encrypt(text.getBytes("UTF-8"), key.getBytes("UTF-8"))	);
		} catch (Exception e) {
		}

		return cipher;
	}

	/**
	 * Rewrites each value in place and returns the same map. A null or empty map is returned as it
	 * is.
	 */
	public static HashMap<String, String> encryptMap(HashMap<String, String> params) {
		if (NullChecks.isEmpty(params)) {
			return params;
		}

		Set<String> keys = params.keySet();
		for (String key : keys) {
			// Replacing the value of an existing key is not a structural change, so iterating
			// keySet here raises no ConcurrentModificationException. Every value uses the fixed
			// literal key, not defaultKey or secretKey.
			params.put(key, encrypt(params.get(key), "TEA_KEY_PLACEHOLDER"));
		}

		return params;
	}

	public static String decrypt(String cipher, String key) {
		String text = cipher;
		try {
			text = new String(XxteaCipher.decrypt(
					TextCodec.decode(cipher), key.getBytes("UTF-8"))
					, "UTF-8");
		} catch (Exception e) {
		}

		return text;
	}

}
