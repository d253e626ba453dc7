/*
 * Call type for a feed's cheer list: it passes a PraiseListParams and callbacks typed to
 * FeedsCheerListResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsCheerListResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class PraiseListRequest extends ApiRequest<FeedsCheerListResponse> {

	public PraiseListRequest(PraiseListParams param, ApiCallback<FeedsCheerListResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
