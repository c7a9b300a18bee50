package com.renrelix.android.fw2.request;

import java.util.Map;

/**
 * Setters write into one RequestConfig, so build() returns the same instance each time and later
 * setter calls still change it.
 */
public class RequestConfigBuilder {
	private RequestConfig config;

	public RequestConfigBuilder() {
		config = new RequestConfig();
	}

	public RequestConfig build() {
		return config;
	}

	public RequestConfigBuilder setId(int id) {
		config.id = id;
		return this;
	}

	public RequestConfigBuilder setBody(Object body) {
		config.body = body;
		return this;
	}

	public RequestConfigBuilder setTag(String tag) {
		config.tag = tag;
		return this;
	}

	public RequestConfigBuilder setParams(Map<String, String> params) {
		config.params = params;
		return this;
	}

	public RequestConfigBuilder setDecrypt(boolean decrypt) {
		config.decrypt = decrypt;
		return this;
	}

	public RequestConfigBuilder setGzip(boolean gzip, String gzipUrl) {
		config.gzip = gzip;
		// When gzip is false the earlier gzipUrl is kept, not cleared.
		if (gzip) {
			config.gzipUrl = gzipUrl;
		}
		return this;
	}

	public RequestConfigBuilder setEncryptKey(String encryptKey) {
		config.encryptKey = encryptKey;
		return this;
	}

	public RequestConfigBuilder setHeaders(Map<String, String> headers) {
		config.headers = headers;
		return this;
	}

	public RequestConfigBuilder setDecryptKey(String decryptKey) {
		config.decryptKey = decryptKey;
		return this;
	}

	public RequestConfigBuilder setParamName(String paramName) {
		config.paramName = paramName;
		return this;
	}
}
