/*
 * Holds the access token and the uid to look up for the users/info call, with the reply read as
 * UsersInfoResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.UsersInfoResponse;

public class UserInfoParam extends BaseApiParam {

	public UserInfoParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return UsersInfoResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "users/info";
	}

	public void setUid(long uid) {
		setParam("uid", String.valueOf(uid));
	}
}
