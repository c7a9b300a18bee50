package master.com.tmiao.android.gamemaster.database;

import android.os.Build;

import com.app.res.ids.ViewIds2;
import com.renrelix.android.fw2.utils.ResourceUtils;

import java.util.HashMap;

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
		params.put("pid", ResourceUtils.getString(ViewIds2.config_pid));
		params.put("ch", ResourceUtils.getString(ViewIds2.config_channel));
		params.put("pt", ResourceUtils.getString(ViewIds2.config_pt));
		params.put("dt", ResourceUtils.getString(ViewIds2.config_dt));
		params.put("model", Build.MODEL);
		params.put("os", Build.VERSION.RELEASE);
		params.put("vc", "103");
		params.put("ts", String.valueOf(System.currentTimeMillis()));
		return params;
	}
}
