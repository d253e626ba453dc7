/*
 * Gathers the registration fields for "register_v2/create/user", with each setter storing its
 * string unchanged under one key through setParam; the reply is read as a
 * RegisterV2CreateUserResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RegisterV2CreateUserResponse;

/**
 * Registers an account with the verification code sent to the username.
 */
public class RegisterParams extends BaseApiParam {

	public RegisterParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return RegisterV2CreateUserResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "register_v2/create/user";
	}

	public void setCode(String code) {
		// The code is stored as given, with no trimming or format check here.
		setParam("code", code);
	}

	public void setUsername(String username) {
		setParam("username", username);
	}

	public void setPassword(String password) {
		setParam("password", password);
	}

	public void setInvitationCode(String invitationCode) {
		setParam("invitation_code", invitationCode);
	}

	public void setDeviceInfo(String deviceInfo) {
		setParam("device_info", deviceInfo);
	}
}
