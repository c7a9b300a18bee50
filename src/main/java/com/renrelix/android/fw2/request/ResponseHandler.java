package com.renrelix.android.fw2.request;

import com.android.volley.Response;
import com.renrelix.android.fw2.utils.NullChecks;

class ResponseHandler implements Response.Listener<String> {
	private final Object[] args;
	private final RequestCallback callback;
	private final RequestConfig config;

	ResponseHandler(RequestCallback callback, RequestConfig config,
					Object[] args) {
		this.callback = callback;
		this.config = config;
		this.args = args;
	}

	@Override
	public void onResponse(String response) {
		// Without a callback the response is dropped and nothing is decrypted.
		if (NullChecks.isNotNull(callback)) {
			if (response == null) {
				response = "";
			}
			if (config.isDecrypt()) {
				String result = RequestCrypto.decrypt(config.getDecryptKey(),
						config.getDecryptParam(), response);
				// If decryption yields an empty result, the raw response is passed on instead.
				if (NullChecks.isNotEmpty(result)) {
					response = result;
				}
			}
			callback.onSuccess(config.getId(), response, args);
		}
	}
}
