/*
 * Wraps UserInterestsParam with callbacks typed for InterestsListResponse, matching the class the
 * params return from getResponseClazz.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.InterestsListResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class UserInterestsRequest extends ApiRequest<InterestsListResponse> {

	public UserInterestsRequest(UserInterestsParam param, ApiCallback<InterestsListResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
