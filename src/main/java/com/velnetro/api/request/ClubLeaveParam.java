/*
 * Describes the "clubs/members/leave" call for one club id, sent alongside the access token and
 * read back as ClubsMembersLeaveResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubsMembersLeaveResponse;

public class ClubLeaveParam extends BaseApiParam {

	public ClubLeaveParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ClubsMembersLeaveResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "clubs/members/leave";
	}

	public void setClubId(long value) {
		setParam("club_id", String.valueOf(value));
	}
}
