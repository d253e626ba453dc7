/*
 * Describes the "users/bind/info" call, which carries only the access token, and names
 * UsersBindInfoResponse as the class to read the reply into.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.UsersBindInfoResponse;

public class BindInfoParam extends BaseApiParam {

	public BindInfoParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return UsersBindInfoResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "users/bind/info";
	}
}
