package com.renrelix.android.fw2.request;

import com.android.volley.v;
import com.renrelix.android.fw2.utils.NullChecks;

class ResponseHandler implements v<String> {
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
	public void a(String response) {
		// Without a callback the response is dropped and nothing is decrypted.
		if (NullChecks.isNotNull(callback)) {
			if (response == null) {
				response = "";
			}
			if (config.isDecrypt()) {
				String result = RequestCrypto.decrypt(config.getDecryptKey(),
						config.getDecryptParam(), response);
				// If decryption yields an empty result, the raw response is passed on instead.
				if (NullChecks.isNotEmpty((Object) result)) {
					response = result;
				}
			}
			callback.onSuccess(config.getId(), response, args);
		}
	}
}
