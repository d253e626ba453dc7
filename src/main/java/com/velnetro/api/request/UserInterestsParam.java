/*
 * Holds the uid whose interests the users/interests call lists; the reply, InterestsListResponse,
 * carries an interests list and a pass_num value.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.InterestsListResponse;

/**
 * The interests (worlds) a user has joined with his roles.
 */
public class UserInterestsParam extends BaseApiParam {

	public UserInterestsParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return InterestsListResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "users/interests";
	}

	public void setUid(long uid) {
		setParam("uid", String.valueOf(uid));
	}
}
