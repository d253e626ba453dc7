/*
 * Types ApiRequest to ComponentCommentHotResponse, the class an ArticleViewParams answer is parsed
 * into, so the callback receives it without a cast.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ComponentCommentHotResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class ArticleViewRequest extends ApiRequest<ComponentCommentHotResponse> {

	public ArticleViewRequest(ArticleViewParams param, ApiCallback<ComponentCommentHotResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
