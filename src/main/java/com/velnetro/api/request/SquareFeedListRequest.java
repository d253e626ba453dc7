/*
 * Pairs a SquareFeedListParam with callbacks typed for FeedsSquareTimelineResponse, handing all
 * three unchanged to the ApiRequest constructor.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsSquareTimelineResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class SquareFeedListRequest extends ApiRequest<FeedsSquareTimelineResponse> {

	public SquareFeedListRequest(SquareFeedListParam param, ApiCallback<FeedsSquareTimelineResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
