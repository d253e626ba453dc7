/*
 * Pairs a RegisterParams with callbacks typed for RegisterV2CreateUserResponse and passes all
 * three unchanged to the ApiRequest constructor.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RegisterV2CreateUserResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class RegisterRequest extends ApiRequest<RegisterV2CreateUserResponse> {

	public RegisterRequest(RegisterParams param, ApiCallback<RegisterV2CreateUserResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
