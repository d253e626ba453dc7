/*
 * Call type for the goods list: it passes a GoodsListParam and callbacks typed to
 * GoodsListResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.GoodsListResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class GoodsListRequest extends ApiRequest<GoodsListResponse> {

	public GoodsListRequest(GoodsListParam param, ApiCallback<GoodsListResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
