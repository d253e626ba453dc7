/*
 * Describes the "clubs/members/remove" call, which names the club and the role to drop; the reply
 * is read as ClubsMembersRemoveResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubsMembersRemoveResponse;

public class ClubMemberRemoveParam extends BaseApiParam {

	public ClubMemberRemoveParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ClubsMembersRemoveResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "clubs/members/remove";
	}

	public void setClubId(long value) {
		setParam("club_id", String.valueOf(value));
	}

	/**
	 * The role id is boxed so a caller can pass null, which reaches setParam as null rather than
	 * the text "null".
	 */
	public void setRoleId(Long value) {
		setParam("role_id", value != null ? String.valueOf(value) : null);
	}
}
