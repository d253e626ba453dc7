/*
 * Pairs a ResetPasswordApi with callbacks typed for PasswordForgetUpdateResponse, passing all
 * three unchanged to the ApiRequest constructor.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.PasswordForgetUpdateResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class ResetPasswordRequest extends ApiRequest<PasswordForgetUpdateResponse> {

	public ResetPasswordRequest(ResetPasswordApi param, ApiCallback<PasswordForgetUpdateResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
