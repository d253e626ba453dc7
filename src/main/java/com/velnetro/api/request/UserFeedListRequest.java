/*
 * Wraps UserFeedListParam with callbacks typed for FeedsUserTimelineResponse, so the callback
 * reads feeds through the inherited getFeeds.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsUserTimelineResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class UserFeedListRequest extends ApiRequest<FeedsUserTimelineResponse> {

	public UserFeedListRequest(UserFeedListParam param, ApiCallback<FeedsUserTimelineResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
