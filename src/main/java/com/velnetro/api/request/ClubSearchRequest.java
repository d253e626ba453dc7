package com.velnetro.api.request;

import com.velnetro.api.response.ClubNameSearchResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

/**
 * Passes a ClubSearchParams and both callbacks straight to ApiRequest, so replies arrive typed as
 * ClubNameSearchResponse.
 */
public class ClubSearchRequest extends ApiRequest<ClubNameSearchResponse> {

	public ClubSearchRequest(ClubSearchParams param, ApiCallback<ClubNameSearchResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
