/*
 * Holds the fields for "register_v2/create/qquser" and names RegisterV2CreateQquserResponse as the
 * reply type; every setter stores its string as given under one key.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RegisterV2CreateQquserResponse;

/**
 * Registers, or logs in, the account of a QQ user.
 */
public class RegisterQqUserRequest extends BaseApiParam {

	public RegisterQqUserRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return RegisterV2CreateQquserResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "register_v2/create/qquser";
	}

	public void setOpenId(String openId) {
		// Stored unchanged, as are the password, device id and invitation code below; nothing here
		// checks for null or empty values.
		setParam("open_id", openId);
	}

	public void setPassword(String password) {
		setParam("password", password);
	}

	public void setDeviceId(String deviceId) {
		setParam("device_id", deviceId);
	}

	public void setInvitationCode(String invitationCode) {
		setParam("invitation_code", invitationCode);
	}
}
