package com.renrelix.android.fw2.request;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.PreferenceStore;

class ErrorHandler implements Response.ErrorListener {
	private final Object[] args;
	private final RequestCallback callback;
	private final RequestConfig config;

	ErrorHandler(RequestCallback callback, RequestConfig config,
				 Object[] args) {
		this.callback = callback;
		this.config = config;
		this.args = args;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The callback runs first, and the master-name reset below runs even without a callback.
		if (NullChecks.isNotNull(callback)) {
			String errorMsg = error == null ? "" : error.getLocalizedMessage();
			callback.onError(config.getId(), errorMsg, error, args);
		}
		if (error instanceof ServerError) {
			String masterName = PreferenceStore.open("project_config_preferences").getString("KEY_MASTER_NAME");
			// An empty stored master name falls back to the default one.
			if ("".equals(masterName)) {
				RequestCrypto.setMasterName(RequestCrypto.getDefaultMasterName());
			} else {
				RequestCrypto.setMasterName(masterName);
			}
		}
	}
}
