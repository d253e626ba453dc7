/*
 * Call type for creating a pigeon: it passes a PigeonCreateParams and callbacks typed to
 * LbsPigeonsCreateResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.LbsPigeonsCreateResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class PigeonCreateRequest extends ApiRequest<LbsPigeonsCreateResponse> {

	public PigeonCreateRequest(PigeonCreateParams param, ApiCallback<LbsPigeonsCreateResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
