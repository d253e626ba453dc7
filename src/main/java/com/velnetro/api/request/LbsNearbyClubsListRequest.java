/*
 * Call type for nearby clubs: it passes an LbsNearbyClubsListParams and callbacks typed to
 * LbsNearbyClubsListResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.LbsNearbyClubsListResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class LbsNearbyClubsListRequest extends ApiRequest<LbsNearbyClubsListResponse> {

	public LbsNearbyClubsListRequest(LbsNearbyClubsListParams param, ApiCallback<LbsNearbyClubsListResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
