/*
 * Wraps UsersMobileBindParam with callbacks typed for UsersMobileBindResponse; the constructor
 * forwards its arguments to ApiRequest unchanged.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.UsersMobileBindResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class UsersMobileBindRequest extends ApiRequest<UsersMobileBindResponse> {

	public UsersMobileBindRequest(UsersMobileBindParam param, ApiCallback<UsersMobileBindResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
