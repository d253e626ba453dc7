/*
 * Call type for sending feedback: it passes a FeedbackRequest and callbacks typed to
 * FeedbackCreateResponse unchanged to ApiRequest, with no logic of its own.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedbackCreateResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class FeedbackCall extends ApiRequest<FeedbackCreateResponse> {

	public FeedbackCall(FeedbackRequest param, ApiCallback<FeedbackCreateResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
