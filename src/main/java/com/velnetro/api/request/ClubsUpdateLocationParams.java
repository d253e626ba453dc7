/*
 * Describes the "clubs/update/location" call for one club: latitude and longitude as decimal text
 * plus a free loc string, read back as ClubsUpdateLocationResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubsUpdateLocationResponse;

public class ClubsUpdateLocationParams extends BaseApiParam {

	public ClubsUpdateLocationParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ClubsUpdateLocationResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "clubs/update/location";
	}

	public void setClubId(long value) {
		setParam("club_id", String.valueOf(value));
	}

	/**
	 * String.valueOf on a double keeps Java's own format, so 31.5 goes out as "31.5" but 0.0001
	 * goes out as "1.0E-4".
	 */
	public void setLatitude(double value) {
		setParam("latitude", String.valueOf(value));
	}

	public void setLongitude(double value) {
		setParam("longitude", String.valueOf(value));
	}

	public void setLoc(String value) {
		setParam("loc", value);
	}
}
