package com.velnetro.api.request;

import com.velnetro.api.response.ClubMemberInviteResponse;

/**
 * Invites roles (role ids joined by ",") into a club on behalf of the inviting role.
 */
public class ClubMemberInviteParams extends BaseApiParam {

	public ClubMemberInviteParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ClubMemberInviteResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "club/member/invite";
	}

	public void setCid(long value) {
		setParam("club_id", String.valueOf(value));
	}

	public void setRoleId(Long value) {
		setParam("role_id", value != null ? String.valueOf(value) : null);
	}

	public void setRoleIds(String value) {
		setParam("role_ids", value);
	}
}
