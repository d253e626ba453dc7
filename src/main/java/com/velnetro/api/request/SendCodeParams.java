/*
 * Sends only a username to "register_v2/send/code" and reads the reply as a
 * RegisterV2SendCodeResponse; it differs from SendCodeApi only in path and reply class.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RegisterV2SendCodeResponse;

/**
 * Sends a registration verification code to the username.
 */
public class SendCodeParams extends BaseApiParam {

	public SendCodeParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return RegisterV2SendCodeResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "register_v2/send/code";
	}

	public void setUsername(String username) {
		setParam("username", username);
	}
}
