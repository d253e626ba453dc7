/*
 * Pairs a TextFeedCreateParam with callbacks typed for FeedTextCreateResponse and hands all three
 * unchanged to the ApiRequest constructor.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedTextCreateResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class TextFeedCreateRequest extends ApiRequest<FeedTextCreateResponse> {

	public TextFeedCreateRequest(TextFeedCreateParam param, ApiCallback<FeedTextCreateResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
