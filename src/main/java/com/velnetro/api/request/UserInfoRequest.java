/*
 * Binds UserInfoParam to callbacks typed for UsersInfoResponse; nothing is added beyond forwarding
 * the three arguments to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.UsersInfoResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class UserInfoRequest extends ApiRequest<UsersInfoResponse> {

	public UserInfoRequest(UserInfoParam param, ApiCallback<UsersInfoResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
