package com.velnetro.api.request;

import com.velnetro.api.response.FeedsFamousTimelineResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

/**
 * Binds a FamousFeedListParam to its success and error callbacks through ApiRequest, with
 * FeedsFamousTimelineResponse as the reply type.
 */
public class FamousFeedListRequest extends ApiRequest<FeedsFamousTimelineResponse> {

	public FamousFeedListRequest(FamousFeedListParam param, ApiCallback<FeedsFamousTimelineResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
