/*
 * Ties a PublishInterestNewsParams to callbacks typed for FeedNewsToCreateResponse, passing all
 * three unchanged to the ApiRequest constructor and adding nothing else.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedNewsToCreateResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class PublishInterestNewsRequest extends ApiRequest<FeedNewsToCreateResponse> {

	public PublishInterestNewsRequest(PublishInterestNewsParams param, ApiCallback<FeedNewsToCreateResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
