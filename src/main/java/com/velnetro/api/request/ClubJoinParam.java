/*
 * Describes the "clubs/members/apply" call, which names one club by id and sends the token from
 * the constructor; the reply is read as ClubsMembersApplyResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubsMembersApplyResponse;

public class ClubJoinParam extends BaseApiParam {

	public ClubJoinParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ClubsMembersApplyResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "clubs/members/apply";
	}

	public void setClubId(long value) {
		setParam("club_id", String.valueOf(value));
	}
}
