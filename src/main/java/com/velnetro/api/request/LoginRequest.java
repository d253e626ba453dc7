/*
 * Parameters for register_v2/login, read into RegisterV2LoginResponse; the token given to the
 * constructor goes to BaseApiParam, as it does in the other parameter classes here.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RegisterV2LoginResponse;

/**
 * Logs in with a username and the encrypted "username&EXAMPLE&password" text.
 */
public class LoginRequest extends BaseApiParam {

	public LoginRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return RegisterV2LoginResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "register_v2/login";
	}

	public void setUsername(String username) {
		setParam("username", username);
	}

	/**
	 * This class passes the password text to setParam unchanged, so any encryption must be done
	 * before this call.
	 */
	public void setPassword(String password) {
		setParam("password", password);
	}
}
