/*
 * Sends a club id and one value to "clubs/update/name" and reads the reply as a
 * ClubsUpdateNameResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubsUpdateNameResponse;

public class UpdateClubFieldParams extends BaseApiParam {

	public UpdateClubFieldParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ClubsUpdateNameResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "clubs/update/name";
	}

	public void setClubId(Long value) {
		setParam("club_id", value != null ? String.valueOf(value) : null);
	}

	public void setValue(String value) {
		// This generic setter always writes the "club_name" key, whatever field a caller means to
		// change.
		setParam("club_name", value);
	}
}
