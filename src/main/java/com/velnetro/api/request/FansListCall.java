/*
 * Hands a FansListRequest and both callbacks to ApiRequest, so the fans reply comes back typed as
 * FriendshipsFansResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FriendshipsFansResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class FansListCall extends ApiRequest<FriendshipsFansResponse> {

	public FansListCall(FansListRequest param, ApiCallback<FriendshipsFansResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
