/*
 * Passes a CollectDeleteParam and both callbacks straight to ApiRequest, so replies arrive typed
 * as CollectDelResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.CollectDelResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class CollectDeleteRequest extends ApiRequest<CollectDelResponse> {

	public CollectDeleteRequest(CollectDeleteParam param, ApiCallback<CollectDelResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
