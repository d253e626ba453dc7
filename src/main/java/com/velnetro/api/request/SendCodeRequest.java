/*
 * Pairs a SendCodeApi, not SendCodeParams, with callbacks typed for ForgetV2SendCodeResponse, and
 * passes all three to the ApiRequest constructor.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ForgetV2SendCodeResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class SendCodeRequest extends ApiRequest<ForgetV2SendCodeResponse> {

	public SendCodeRequest(SendCodeApi param, ApiCallback<ForgetV2SendCodeResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
