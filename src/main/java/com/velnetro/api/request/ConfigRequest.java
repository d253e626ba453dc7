package com.velnetro.api.request;

import com.velnetro.api.response.GetResponse;

/**
 * Asks for the app's remote configuration; the server answers "conf" only when it changed after the
 * given timestamp.
 */
public class ConfigRequest extends BaseApiParam {

	public ConfigRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return GetResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "config/get";
	}

	public void setTimestamp(long timestamp) {
		setParam("timestamp", String.valueOf(timestamp));
	}
}
