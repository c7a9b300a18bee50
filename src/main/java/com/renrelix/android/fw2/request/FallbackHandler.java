package com.renrelix.android.fw2.request;

import android.util.Log;

import com.android.volley.VolleyError;
import com.renrelix.android.fw2.utils.PreferenceStore;

class FallbackHandler implements RequestCallback {
	@Override
	public boolean onError(int requestId, String msg, VolleyError error, Object... args) {
		Log.e(RequestCrypto.LOG_TAG, "请求备用域名失败");
		return true;
	}

	@Override
	public boolean onSuccess(int requestId, String response, Object... args) {
		PreferenceStore pref = PreferenceStore.open(
				"project_config_preferences");
		// The response is stored as the master name that ErrorHandler reads back on later errors.
		pref.putString("KEY_MASTER_NAME", response);
		return true;
	}
}
