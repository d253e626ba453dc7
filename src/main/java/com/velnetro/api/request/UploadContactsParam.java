/*
 * Carries the device id plus the names and phone numbers text for the users/contacts/upload call,
 * each stored as given.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.UsersContactsUploadResponse;

/**
 * Uploads the phone contacts: names and numbers as parallel comma-joined lists.
 */
public class UploadContactsParam extends BaseApiParam {

	public UploadContactsParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return UsersContactsUploadResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "users/contacts/upload";
	}

	public void setDeviceId(String deviceId) {
		setParam("device_id", deviceId);
	}

	public void setNames(String names) {
		// Callers join the list themselves; the nth name pairs with the nth number, so "Ann,Bo"
		// goes with "111,222".
		setParam("names", names);
	}

	public void setPhoneNums(String phoneNums) {
		setParam("phone_nums", phoneNums);
	}
}
