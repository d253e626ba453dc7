/*
 * Wraps VideoFeedCreateParam with callbacks typed for FeedVideoCreateResponse, whose getFeedId
 * gives the reply's feed_id, or null if the reply lacks that key.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedVideoCreateResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class VideoFeedCreateRequest extends ApiRequest<FeedVideoCreateResponse> {

	public VideoFeedCreateRequest(VideoFeedCreateParam param, ApiCallback<FeedVideoCreateResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
