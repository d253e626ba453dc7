/*
 * Call type for a friend application: it passes a FriendApplyParam and callbacks typed to
 * FriendsApplyResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FriendsApplyResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class FriendApplyRequest extends ApiRequest<FriendsApplyResponse> {

	public FriendApplyRequest(FriendApplyParam param, ApiCallback<FriendsApplyResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
