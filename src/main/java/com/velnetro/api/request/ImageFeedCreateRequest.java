/*
 * Call type for an image feed: it passes an ImageFeedCreateParam and callbacks typed to
 * FeedImageCreateResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedImageCreateResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class ImageFeedCreateRequest extends ApiRequest<FeedImageCreateResponse> {

	public ImageFeedCreateRequest(ImageFeedCreateParam param, ApiCallback<FeedImageCreateResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
