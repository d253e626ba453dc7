/*
 * Pairs an UnCheerFeedParams with callbacks typed for FeedsCheerDestroyResponse and passes all
 * three unchanged to the ApiRequest constructor.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsCheerDestroyResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class UnCheerFeedRequest extends ApiRequest<FeedsCheerDestroyResponse> {

	public UnCheerFeedRequest(UnCheerFeedParams param, ApiCallback<FeedsCheerDestroyResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
