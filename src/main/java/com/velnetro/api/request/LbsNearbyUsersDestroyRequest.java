/*
 * Call type for clearing the location: it passes an LbsNearbyUsersDestroyParams and callbacks
 * typed to LbsNearbyUsersDestroyResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.LbsNearbyUsersDestroyResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class LbsNearbyUsersDestroyRequest extends ApiRequest<LbsNearbyUsersDestroyResponse> {

	public LbsNearbyUsersDestroyRequest(LbsNearbyUsersDestroyParams param, ApiCallback<LbsNearbyUsersDestroyResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
