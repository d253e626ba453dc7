/*
 * Call type for all pigeons: it passes a PigeonListRequest and callbacks typed to
 * LbsPigeonsAllResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.LbsPigeonsAllResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class PigeonListTask extends ApiRequest<LbsPigeonsAllResponse> {

	public PigeonListTask(PigeonListRequest param, ApiCallback<LbsPigeonsAllResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
