/*
 * Call type for the home timeline: it passes a HomeFeedListParam and callbacks typed to
 * FeedsHomeTimelineResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsHomeTimelineResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class HomeFeedListRequest extends ApiRequest<FeedsHomeTimelineResponse> {

	public HomeFeedListRequest(HomeFeedListParam param, ApiCallback<FeedsHomeTimelineResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
