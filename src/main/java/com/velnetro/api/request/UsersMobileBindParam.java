/*
 * Gathers mobile, password and code for the users/mobile/bind call, each stored as given under its
 * own key, with the reply read as UsersMobileBindResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.UsersMobileBindResponse;

/**
 * Binds the phone number to the account, given its verification code.
 */
public class UsersMobileBindParam extends BaseApiParam {

	public UsersMobileBindParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return UsersMobileBindResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "users/mobile/bind";
	}

	public void setMobile(String mobile) {
		setParam("mobile", mobile);
	}

	public void setPassword(String password) {
		setParam("password", password);
	}

	/**
	 * The code is a String, so leading zeros, as in "0123", are kept.
	 */
	public void setCode(String code) {
		setParam("code", code);
	}
}
