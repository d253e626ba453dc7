/*
 * Call type for a follow list: it passes a FollowListParams and callbacks typed to
 * FriendshipsFollowsResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FriendshipsFollowsResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class FollowListRequest extends ApiRequest<FriendshipsFollowsResponse> {

	public FollowListRequest(FollowListParams param, ApiCallback<FriendshipsFollowsResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
