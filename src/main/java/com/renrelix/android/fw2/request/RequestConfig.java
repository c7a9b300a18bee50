package com.renrelix.android.fw2.request;

import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.StringConverter;

import java.util.Map;

public class RequestConfig {
	/**
	 * Responses are decrypted by default, while bodies are sent unencrypted unless encrypt is set.
	 */
	boolean decrypt = true, encrypt;
	Object body;
	boolean gzip = false;
	int id;
	int decryptParam = 0, encryptParam = 0, port = 0;
	Map<String, String> params, headers;
	String decryptKey = "0", encryptKey = "0", host = "", paramName = "p", gzipUrl = "", headerValue = "", tag = "", headerName = "User-Agent1";

	public boolean isGzip() {
		return gzip;
	}

	public String getGzipUrl() {
		return gzipUrl;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getHeaderName() {
		return headerName;
	}

	public String getHeaderValue() {
		return headerValue;
	}

	public int getId() {
		return id;
	}

	public String getTag() {
		return tag;
	}

	public String getDecryptKey() {
		return decryptKey;
	}

	public int getDecryptParam() {
		return decryptParam;
	}

	// Serializes the body and encrypts it when encryption is enabled.
	public String getContent() {
		// A null body gives an empty string, a String body is used as-is, and anything else goes
		// through StringConverter.
		String content = "";
		if (body instanceof String) {
			content = (String) body;
		} else if (NullChecks.isNotNull(body)) {
			content = StringConverter.asString(body);
		}
		// This also runs on the empty string when the body is null.
		if (encrypt) {
			content = RequestCrypto.encrypt(encryptKey, encryptParam, content);
		}
		return content;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public boolean isDecrypt() {
		return decrypt;
	}

	public String getParamName() {
		return paramName;
	}
}
