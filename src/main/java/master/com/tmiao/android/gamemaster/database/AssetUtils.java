/*
 * Reads a text file from the app's assets into one string. The stream is decoded with the platform
 * default charset.
 */
package master.com.tmiao.android.gamemaster.database;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 读取assets文件工具类.
 */
public class AssetUtils {

	
	public static String readAsset(Context context, String filename) {
		AssetManager assetManager = context.getAssets();
		StringBuilder assetBuf = new StringBuilder();
		try {
			InputStream assertStream = assetManager.open(filename);
			BufferedReader br = new BufferedReader(new InputStreamReader(assertStream));
			String str = null;
			// readLine strips line endings and nothing is added back, so "a\nb" becomes "ab".
			while ((str = br.readLine()) != null) { 
				assetBuf.append(str);
			}
			br.close();
			assertStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			// On any read error the caller gets an empty string, never partial content.
			return "";
		}

		return assetBuf.toString();
	}

}
