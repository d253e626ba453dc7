/*
 * Pairs a SendCodeParams with callbacks typed for RegisterV2SendCodeResponse, the registration
 * counterpart of SendCodeRequest, and passes all three to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RegisterV2SendCodeResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class SendCodeRequest2 extends ApiRequest<RegisterV2SendCodeResponse> {

	public SendCodeRequest2(SendCodeParams param, ApiCallback<RegisterV2SendCodeResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
