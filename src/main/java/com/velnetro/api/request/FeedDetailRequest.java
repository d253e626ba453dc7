/*
 * Call type for one feed's details: it hands a FeedDetailParams, a callback typed to
 * FeedsShowResponse and an error callback unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsShowResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class FeedDetailRequest extends ApiRequest<FeedsShowResponse> {

	public FeedDetailRequest(FeedDetailParams param, ApiCallback<FeedsShowResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
