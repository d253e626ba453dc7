/*
 * POSTs to "app/version/check" with the access token and an optional "app_name"; the answer is
 * parsed as an AppVersionCheckResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.AppVersionCheckResponse;

public class AppVersionParam extends BaseApiParam {

	public AppVersionParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return AppVersionCheckResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "app/version/check";
	}

	/**
	 * A null name removes the key, so no "app_name" is sent.
	 */
	public void setAppName(String appName) {
		setParam("app_name", appName);
	}
}
