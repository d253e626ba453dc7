/*
 * Binds a ClubFeedListParam to its success and error callbacks through ApiRequest, with
 * FeedsClubTimelineResponse as the reply type.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsClubTimelineResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class ClubFeedListRequest extends ApiRequest<FeedsClubTimelineResponse> {

	public ClubFeedListRequest(ClubFeedListParam param, ApiCallback<FeedsClubTimelineResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
