/*
 * Call type for logging in: it passes a LoginRequest and callbacks typed to
 * RegisterV2LoginResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RegisterV2LoginResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class LoginTask extends ApiRequest<RegisterV2LoginResponse> {

	public LoginTask(LoginRequest param, ApiCallback<RegisterV2LoginResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
