/*
 * Holds the access token and phone number for the users/bindmobile/send call, whose reply is read
 * as UsersBindmobileSendResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.UsersBindmobileSendResponse;

/**
 * Sends a verification code to the phone number to be bound.
 */
public class UsersBindmobileSendParam extends BaseApiParam {

	public UsersBindmobileSendParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return UsersBindmobileSendResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "users/bindmobile/send";
	}

	public void setMobile(String mobile) {
		// The number is stored as given; no formatting or check happens here.
		setParam("mobile", mobile);
	}
}
