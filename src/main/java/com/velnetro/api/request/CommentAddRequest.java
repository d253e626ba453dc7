/*
 * Generic wrapper that accepts any BaseApiParam, so either CommentAddParam or CommentAddParams can
 * be passed, with T as the reply type.
 */
package com.velnetro.api.request;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class CommentAddRequest<T> extends ApiRequest<T> {

	public CommentAddRequest(BaseApiParam param, ApiCallback<T> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
