package com.velnetro.api.request;

import com.velnetro.api.response.RolesClubListResponse;

/**
 * The clubs of a role: those it joined (joined true) or all its clubs, count of them from start id on.
 */
public class ClubListRequest extends BaseApiParam {

	public ClubListRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return RolesClubListResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "roles/club/list";
	}

	public void setJoined(boolean value) {
		setParam("joined", String.valueOf(value));
	}

	public void setCount(int value) {
		setParam("count", String.valueOf(value));
	}

	public void setRoleId(long value) {
		setParam("role_id", String.valueOf(value));
	}

	public void setStartId(long value) {
		setParam("start_id", String.valueOf(value));
	}
}
