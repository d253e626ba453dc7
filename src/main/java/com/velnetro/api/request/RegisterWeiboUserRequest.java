/*
 * Holds the fields for "register_v2/create/weibouser" and names RegisterV2CreateWeibouserResponse
 * as the reply type; like the QQ variant, it sends one account id plus a password, a device id and
 * an invitation code.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RegisterV2CreateWeibouserResponse;

/**
 * Registers, or logs in, the account of a Weibo user.
 */
public class RegisterWeiboUserRequest extends BaseApiParam {

	public RegisterWeiboUserRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return RegisterV2CreateWeibouserResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "register_v2/create/weibouser";
	}

	public void setWeiboUid(String weiboUid) {
		// Takes text, so a numeric uid must already be a string; no conversion happens here.
		setParam("weibo_uid", weiboUid);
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
