/*
 * Describes the "clubs/profile" call for a single club id, sent with the access token and parsed
 * as ClubsProfileResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubsProfileResponse;

public class ClubProfileParam extends BaseApiParam {

	public ClubProfileParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ClubsProfileResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "clubs/profile";
	}

	public void setClubId(long value) {
		setParam("club_id", String.valueOf(value));
	}
}
