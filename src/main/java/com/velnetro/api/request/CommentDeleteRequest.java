/*
 * Generic wrapper over any BaseApiParam, so CommentDeleteParam or CommentDeleteParams fits, with T
 * as the reply type.
 */
package com.velnetro.api.request;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class CommentDeleteRequest<T> extends ApiRequest<T> {

	public CommentDeleteRequest(BaseApiParam param, ApiCallback<T> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
