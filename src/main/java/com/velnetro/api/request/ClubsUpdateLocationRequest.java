package com.velnetro.api.request;

import com.velnetro.api.response.ClubsUpdateLocationResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

/**
 * Hands a ClubsUpdateLocationParams and its two callbacks unchanged to ApiRequest, typing the
 * reply as ClubsUpdateLocationResponse.
 */
public class ClubsUpdateLocationRequest extends ApiRequest<ClubsUpdateLocationResponse> {

	public ClubsUpdateLocationRequest(ClubsUpdateLocationParams param, ApiCallback<ClubsUpdateLocationResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
