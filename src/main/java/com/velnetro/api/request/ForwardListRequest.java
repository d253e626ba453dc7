/*
 * Call type for a feed's forward list: it passes a ForwardListParams and callbacks typed to
 * FeedsForwardListResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsForwardListResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class ForwardListRequest extends ApiRequest<FeedsForwardListResponse> {

	public ForwardListRequest(ForwardListParams param, ApiCallback<FeedsForwardListResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
