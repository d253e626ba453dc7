/*
 * Pairs a ReplyPigeonRequest with callbacks typed for LbsPigeonsDestroyResponse, handing all three
 * unchanged to the ApiRequest constructor.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.LbsPigeonsDestroyResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class ReplyPigeonTask extends ApiRequest<LbsPigeonsDestroyResponse> {

	public ReplyPigeonTask(ReplyPigeonRequest param, ApiCallback<LbsPigeonsDestroyResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
