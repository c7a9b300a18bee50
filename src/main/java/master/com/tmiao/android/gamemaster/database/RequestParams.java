package master.com.tmiao.android.gamemaster.database;

import android.net.Uri;
import android.os.Build;

import com.app.res.ids.StringIds;
import com.renrelix.android.fw2.utils.ResourceUtils;
import com.renrelix.android.fw2.utils.security.HashUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数.
 */
public class RequestParams {

	/**
	 * The device params every api request carries: product, channel, platform and device type
	 * from the config strings, the model, the system version, the helper's version code and the
	 * time in milliseconds ("ts").
	 */
	public static HashMap<String, String> buildDeviceParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pid", ResourceUtils.getString(StringIds.config_pid));
		params.put("ch", ResourceUtils.getString(StringIds.config_channel));
		params.put("pt", ResourceUtils.getString(StringIds.config_pt));
		params.put("dt", ResourceUtils.getString(StringIds.config_dt));
		params.put("model", Build.MODEL);
		params.put("os", Build.VERSION.RELEASE);
		params.put("vc", "103");
		params.put("ts", String.valueOf(System.currentTimeMillis()));
		return params;
	}

	/**
	 * The forum's signed query for a board: the device params, the board id "bid" and "sign", the
	 * hash of "ts" with the app's salt, as url query text.
	 */
	public static String buildSignedQuery(String bid) {
		HashMap<String, String> params = buildDeviceParams();
		params.put("bid", bid);
		params.put("sign", HashUtils.hash(params.get("ts").concat("SIGN_SALT_PLACEHOLDER")));
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			query.append(query.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(Uri.encode(param.getValue()));
		}
		return query.toString();
	}
}
