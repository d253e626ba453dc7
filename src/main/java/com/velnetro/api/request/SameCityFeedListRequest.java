/*
 * Pairs a SameCityFeedListParam with callbacks typed for FeedsNearbyTimelineResponse, passing all
 * three unchanged to the ApiRequest constructor.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsNearbyTimelineResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class SameCityFeedListRequest extends ApiRequest<FeedsNearbyTimelineResponse> {

	public SameCityFeedListRequest(SameCityFeedListParam param, ApiCallback<FeedsNearbyTimelineResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
