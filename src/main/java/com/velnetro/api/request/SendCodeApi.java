/*
 * Sends only a username to "forget_v2/send/code" and reads the reply as a
 * ForgetV2SendCodeResponse; SendCodeParams is its twin that targets "register_v2/send/code"
 * instead.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ForgetV2SendCodeResponse;

/**
 * Sends a password-reset verification code to the username.
 */
public class SendCodeApi extends BaseApiParam {

	public SendCodeApi(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ForgetV2SendCodeResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "forget_v2/send/code";
	}

	public void setUsername(String username) {
		setParam("username", username);
	}
}
