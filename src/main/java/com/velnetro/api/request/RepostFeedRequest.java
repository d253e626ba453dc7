/*
 * Pairs a RepostFeedParam with callbacks typed for FeedsForwardResponse and hands all three
 * unchanged to the ApiRequest constructor.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsForwardResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class RepostFeedRequest extends ApiRequest<FeedsForwardResponse> {

	public RepostFeedRequest(RepostFeedParam param, ApiCallback<FeedsForwardResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
