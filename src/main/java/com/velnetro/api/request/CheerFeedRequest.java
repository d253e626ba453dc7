/*
 * Wraps a CheerFeedParams and its two callbacks in ApiRequest so the reply is typed as
 * FeedsCheerResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsCheerResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class CheerFeedRequest extends ApiRequest<FeedsCheerResponse> {

	public CheerFeedRequest(CheerFeedParams param, ApiCallback<FeedsCheerResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
