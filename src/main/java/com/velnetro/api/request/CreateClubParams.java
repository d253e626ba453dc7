/*
 * Describes the "clubs/create" call: a name, an image path, an optional interest id and float
 * lat/lng values, read back as ClubsCreateResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubsCreateResponse;

public class CreateClubParams extends BaseApiParam {

	public CreateClubParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ClubsCreateResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "clubs/create";
	}

	/**
	 * The name is sent under the key "club_name".
	 */
	public void setName(String value) {
		setParam("club_name", value);
	}

	public void setImgPath(String value) {
		setParam("img_path", value);
	}

	public void setInterestId(Long value) {
		setParam("interest_id", value != null ? String.valueOf(value) : null);
	}

	/**
	 * Float text keeps only float precision, about seven significant digits, so 31.2304f is sent
	 * as "31.2304".
	 */
	public void setLat(float value) {
		setParam("lat", String.valueOf(value));
	}

	public void setLng(float value) {
		setParam("lng", String.valueOf(value));
	}
}
