/*
 * Call type for an interest search: it passes an InterestSearchRequest and callbacks typed to
 * InterestsSearchResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.InterestsSearchResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class InterestSearchCall extends ApiRequest<InterestsSearchResponse> {

	public InterestSearchCall(InterestSearchRequest param, ApiCallback<InterestsSearchResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
