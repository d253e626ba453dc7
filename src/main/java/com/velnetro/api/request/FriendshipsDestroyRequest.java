/*
 * Call type for unfollowing a role: it passes a FriendshipsDestroyParams and callbacks typed to
 * FriendshipsDestroyResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FriendshipsDestroyResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class FriendshipsDestroyRequest extends ApiRequest<FriendshipsDestroyResponse> {

	public FriendshipsDestroyRequest(FriendshipsDestroyParams param, ApiCallback<FriendshipsDestroyResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
