/*
 * Call type for a news feed: it passes a NewsFeedCreateParam and callbacks typed to
 * FeedNewsCreateResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedNewsCreateResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class NewsFeedCreateRequest extends ApiRequest<FeedNewsCreateResponse> {

	public NewsFeedCreateRequest(NewsFeedCreateParam param, ApiCallback<FeedNewsCreateResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
