/*
 * Wraps a CollectAddParam and both callbacks in ApiRequest, with CollectAddResponse as the reply
 * type.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.CollectAddResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class CollectAddRequest extends ApiRequest<CollectAddResponse> {

	public CollectAddRequest(CollectAddParam param, ApiCallback<CollectAddResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
