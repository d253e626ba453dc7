package com.velnetro.api.request;

import com.velnetro.api.config.ApiConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of one API call: where it goes (getRestUrl, a path under the API base or a whole
 * URL that ApiConfig maps), how (getMethod: 0 GET, 1 POST, as com.android.volley.Request.Method),
 * what it sends and which class its answer is parsed into.
 */
public abstract class BaseApiParam {

	protected Map<String, String> headers = new HashMap<String, String>();
	protected Map<String, String> params = new HashMap<String, String>();
	protected Map<String, String> pathParams = new HashMap<String, String>();

	/**
	 * An empty or null token is not sent (login and registration calls have none yet).
	 */
	public BaseApiParam(String accessToken) {
		if (accessToken != null && accessToken.length() > 0) {
			params.put("access_token", accessToken);
		}
	}

	/**
	 * A null value removes the key, so it is not sent.
	 */
	protected void setParam(String key, String value) {
		if (value != null) {
			params.put(key, value);
		} else {
			params.remove(key);
		}
	}

	public abstract int getMethod();

	public Map<String, String> getHeaders() {
		return headers;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public Map<String, String> getPathParams() {
		return pathParams;
	}

	public abstract Class getResponseClazz();

	protected abstract String getRestUrl();

	/**
	 * The URL to send to: each "{name}" of the rest URL replaced by its path param, mapped onto the
	 * configured base; a GET carries its params as the query.
	 */
	public String getUrl() {
		String url = getRestUrl();
		for (Map.Entry<String, String> entry : getPathParams().entrySet()) {
			url = url.replace("{" + entry.getKey() + "}", entry.getValue());
		}
		url = ApiConfig.getInstance().mapUrl(url);
		if (getMethod() == 0 && !getParams().isEmpty()) {
			StringBuilder query = new StringBuilder();
			try {
				for (Map.Entry<String, String> entry : getParams().entrySet()) {
					query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
							.append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				}
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
			url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		return url;
	}
}
