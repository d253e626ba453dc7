/*
 * Pairs a RegisterQqUserRequest with callbacks typed for RegisterV2CreateQquserResponse, handing
 * all three unchanged to the ApiRequest constructor and adding nothing else.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RegisterV2CreateQquserResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class RegisterQqUserTask extends ApiRequest<RegisterV2CreateQquserResponse> {

	public RegisterQqUserTask(RegisterQqUserRequest param, ApiCallback<RegisterV2CreateQquserResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
