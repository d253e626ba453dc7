/*
 * Sends a club id with a description and a clear flag to "clubs/update/desc", whose reply is read
 * as a ClubsUpdateDescResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubsUpdateDescResponse;

public class UpdateClubDescParams extends BaseApiParam {

	public UpdateClubDescParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ClubsUpdateDescResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "clubs/update/desc";
	}

	public void setClearDesc(boolean value) {
		// Sent as "true" or "false" under clear_desc, a key separate from club_desc, so both may
		// be set on one request.
		setParam("clear_desc", String.valueOf(value));
	}

	public void setClubDesc(String value) {
		setParam("club_desc", value);
	}

	public void setClubId(long value) {
		setParam("club_id", String.valueOf(value));
	}
}
