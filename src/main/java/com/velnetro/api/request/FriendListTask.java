/*
 * Call type for a friend list: it passes a FriendListRequest and callbacks typed to
 * FriendsAllResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FriendsAllResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class FriendListTask extends ApiRequest<FriendsAllResponse> {

	public FriendListTask(FriendListRequest param, ApiCallback<FriendsAllResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
