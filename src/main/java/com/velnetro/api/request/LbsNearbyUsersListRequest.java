/*
 * Call type for nearby roles: it passes an LbsNearbyUsersListParams and callbacks typed to
 * LbsNearbyUsersListResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.LbsNearbyUsersListResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class LbsNearbyUsersListRequest extends ApiRequest<LbsNearbyUsersListResponse> {

	public LbsNearbyUsersListRequest(LbsNearbyUsersListParams param, ApiCallback<LbsNearbyUsersListResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
