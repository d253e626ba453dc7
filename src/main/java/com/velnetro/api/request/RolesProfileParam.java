/*
 * Looks up a profile through "roles/profile", read as a RolesProfileResponse, with setters for the
 * role id, nickname and interest id.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RolesProfileResponse;

/**
 * A role's profile, by id or else by nickname within the interest.
 */
public class RolesProfileParam extends BaseApiParam {

	public RolesProfileParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return RolesProfileResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "roles/profile";
	}

	public void setRoleId(long roleId) {
		setParam("role_id", String.valueOf(roleId));
	}

	public void setNickname(String nickname) {
		setParam("nickname", nickname);
	}

	public void setInterestId(long interestId) {
		// Used alongside setNickname for a lookup by nickname; each id is sent as decimal text, so
		// 7 goes out as "7".
		setParam("interest_id", String.valueOf(interestId));
	}
}
