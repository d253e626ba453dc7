package com.velnetro.api.request;

import com.velnetro.api.response.LbsNearbyUsersDestroyResponse;

/**
 * Clears the caller's location, so that it no longer shows among nearby roles.
 */
public class LbsNearbyUsersDestroyParams extends BaseApiParam {

	public LbsNearbyUsersDestroyParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return LbsNearbyUsersDestroyResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "lbs/nearby/users/destroy";
	}
}
