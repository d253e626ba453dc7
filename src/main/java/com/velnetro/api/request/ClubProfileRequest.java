package com.velnetro.api.request;

import com.velnetro.api.response.ClubsProfileResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

/**
 * Passes a ClubProfileParam and both callbacks straight to ApiRequest, so replies arrive typed as
 * ClubsProfileResponse.
 */
public class ClubProfileRequest extends ApiRequest<ClubsProfileResponse> {

	public ClubProfileRequest(ClubProfileParam param, ApiCallback<ClubsProfileResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
