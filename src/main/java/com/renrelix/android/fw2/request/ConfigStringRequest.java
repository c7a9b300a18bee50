package com.renrelix.android.fw2.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renrelix.android.fw2.utils.NullChecks;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

class ConfigStringRequest extends StringRequest {
	private final RequestConfig config;

	ConfigStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
						RequestConfig config) {
		super(method, url, listener, errorListener);
		this.config = config;
	}

	@Override
	public String getUrl() {
		String url;
		try {
			Map<String, String> params = getParams();
			// For GET the params go into the query string
			if (getMethod() == Request.Method.GET
					&& NullChecks.isNotEmpty(params)) {
				List<NameValuePair> urlPairs = new ArrayList<NameValuePair>();
				for (String key : params.keySet()) {
					urlPairs.add(new BasicNameValuePair(key, params.get(key)));
				}
				// Uses the platform default charset, so the query encoding can differ between
				// devices.
				String paramString = URLEncodedUtils.format(urlPairs, Charset
						.defaultCharset().name());
				url = super.getUrl();
				// A trailing '&' needs no separator and an existing '?' gets '&'; otherwise '?' is
				// added. "/x?a=1" plus "b=2" gives "/x?a=1&b=2".
				if (url.contains("?")) {
					if (url.endsWith("&")) {
						url = url.concat(paramString);
					} else {
						url = url.concat(String.format("&%s", paramString));
					}
				} else {
					url = url.concat(String.format("?%s", paramString));
				}
			} else {
				url = super.getUrl();
			}
		} catch (AuthFailureError error) {
			url = super.getUrl();
		}
		return url;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> map = new HashMap<String, String>();
		Map<String, String> headers = config.getHeaders();
		// The single name/value header is used only when the config has no headers; an empty name
		// skips it.
		if (!NullChecks.isNotEmpty(headers)) {
			String headerName = config.getHeaderName();
			String headerValue = config.getHeaderValue();
			if (NullChecks.isNotEmpty(headerName)
					&& NullChecks.isNotNull(headerValue)) {
				map.put(headerName, headerValue);
			}
			headers = map;
		}
		if (config.isGzip()) {
			// When headers were supplied, this writes into the config's own map.
			headers.put("post-gzip", "gzip");
		}
		// An empty result falls back to the inherited headers.
		return headers.isEmpty() ? super.getHeaders() : headers;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> params = config.getParams();
		// Without explicit params, the whole content is sent as one param named paramName, "p" by
		// default.
		if (NullChecks.isEmpty(params)) {
			params = new HashMap<String, String>();
			params.put(config.getParamName(), config.getContent());
		}
		return params;
	}

	@Override
	public String getBodyContentType() {
		if (config.isGzip()) {
			return "";
		} else {
			return super.getBodyContentType();
		}
	}

	// The custom host and the gzip url come from the config; stock Volley has no such hooks, so
	// without them there is no custom host and the request's own url stands.
	public HttpHost getCustomHost() {
		String host = config.getHost();
		int port = config.getPort();
		HttpHost httpHost;
		// The custom host needs a non-empty host and a port that passes isNotEmpty.
		if (NullChecks.isNotEmpty(host)
				&& NullChecks.isNotEmpty(port)) {
			httpHost = new HttpHost(host, port);
		} else {
			httpHost = null;
		}
		return httpHost;
	}

	public String getTargetUrl() {
		// Gzip mode replaces the inherited value with the configured gzipUrl.
		if (config.isGzip()) {
			return config.getGzipUrl();
		} else {
			return super.getUrl();
		}
	}
}
