/*
 * Parameters for lbs/nearby/clubs/list, read into LbsNearbyClubsListResponse: a position given by
 * latitude and longitude, plus a count and an offset for paging.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.LbsNearbyClubsListResponse;

public class LbsNearbyClubsListParams extends BaseApiParam {

	public LbsNearbyClubsListParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return LbsNearbyClubsListResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "lbs/nearby/clubs/list";
	}

	/**
	 * String.valueOf on a double gives Java's shortest text form, so 31.5 becomes "31.5" and 120.0
	 * becomes "120.0".
	 */
	public void setLatitude(double value) {
		setParam("latitude", String.valueOf(value));
	}

	public void setLongitude(double value) {
		setParam("longitude", String.valueOf(value));
	}

	public void setCount(int value) {
		setParam("count", String.valueOf(value));
	}

	/**
	 * The offset is an int and is stored as decimal text alongside count.
	 */
	public void setOffset(int value) {
		setParam("offset", String.valueOf(value));
	}
}
