/*
 * Call type for following a role: it passes a FriendshipsCreateParams and callbacks typed to
 * FriendshipsCreateResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FriendshipsCreateResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class FriendshipsCreateRequest extends ApiRequest<FriendshipsCreateResponse> {

	public FriendshipsCreateRequest(FriendshipsCreateParams param, ApiCallback<FriendshipsCreateResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
