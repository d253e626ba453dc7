package com.velnetro.api.request;

import com.velnetro.api.response.UsersContactsListResponse;

/**
 * The uploaded phone contacts of this device that have a role.
 */
public class SyncContactsParam extends BaseApiParam {

	public SyncContactsParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return UsersContactsListResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "users/contacts/list";
	}

	public void setDeviceId(String deviceId) {
		setParam("device_id", deviceId);
	}
}
