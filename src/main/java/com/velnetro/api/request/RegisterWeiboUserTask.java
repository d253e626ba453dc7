/*
 * Pairs a RegisterWeiboUserRequest with callbacks typed for RegisterV2CreateWeibouserResponse,
 * passing all three unchanged to the ApiRequest constructor and adding nothing else.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RegisterV2CreateWeibouserResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class RegisterWeiboUserTask extends ApiRequest<RegisterV2CreateWeibouserResponse> {

	public RegisterWeiboUserTask(RegisterWeiboUserRequest param, ApiCallback<RegisterV2CreateWeibouserResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
