/*
 * Parameters for lbs/radar/users/list, read into LbsRadarUsersListResponse; the only fields are
 * latitude and longitude, each stored as Java double text, and there are no paging fields.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.LbsRadarUsersListResponse;

public class LbsRadarUsersListParams extends BaseApiParam {

	public LbsRadarUsersListParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return LbsRadarUsersListResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "lbs/radar/users/list";
	}

	public void setLatitude(double value) {
		setParam("latitude", String.valueOf(value));
	}

	public void setLongitude(double value) {
		setParam("longitude", String.valueOf(value));
	}
}
