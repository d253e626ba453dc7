/*
 * Binds a CollectFeedListParam to its success and error callbacks through ApiRequest, with
 * FeedsCollectTimelineResponse as the reply type.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsCollectTimelineResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class CollectFeedListRequest extends ApiRequest<FeedsCollectTimelineResponse> {

	public CollectFeedListRequest(CollectFeedListParam param, ApiCallback<FeedsCollectTimelineResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
