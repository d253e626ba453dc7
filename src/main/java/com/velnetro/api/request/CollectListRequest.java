/*
 * Wraps a CollectListParam and both callbacks in ApiRequest, typed to CollectGetResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.CollectGetResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class CollectListRequest extends ApiRequest<CollectGetResponse> {

	public CollectListRequest(CollectListParam param, ApiCallback<CollectGetResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
