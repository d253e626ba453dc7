/*
 * Carries the username, verification code and new password to "password/forget/update", whose
 * reply is read as a PasswordForgetUpdateResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.PasswordForgetUpdateResponse;

/**
 * Sets a new password, given the verification code sent to the username.
 */
public class ResetPasswordApi extends BaseApiParam {

	public ResetPasswordApi(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return PasswordForgetUpdateResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "password/forget/update";
	}

	public void setUsername(String username) {
		// Each value is stored unchanged, so callers must trim or validate the username and code
		// before setting them.
		setParam("username", username);
	}

	public void setVerifyCode(String verifyCode) {
		setParam("verify_code", verifyCode);
	}

	public void setNewPassword(String newPassword) {
		setParam("new_password", newPassword);
	}
}
