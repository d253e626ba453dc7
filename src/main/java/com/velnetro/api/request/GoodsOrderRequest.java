/*
 * Call type for placing an order: it passes a GoodsOrderParams and callbacks typed to
 * OrderCreateResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.OrderCreateResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class GoodsOrderRequest extends ApiRequest<OrderCreateResponse> {

	public GoodsOrderRequest(GoodsOrderParams param, ApiCallback<OrderCreateResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
