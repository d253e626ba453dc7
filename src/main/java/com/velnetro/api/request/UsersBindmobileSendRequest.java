/*
 * Pairs UsersBindmobileSendParam with callbacks typed for UsersBindmobileSendResponse; the type
 * argument and the params' response class must stay the same.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.UsersBindmobileSendResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class UsersBindmobileSendRequest extends ApiRequest<UsersBindmobileSendResponse> {

	public UsersBindmobileSendRequest(UsersBindmobileSendParam param, ApiCallback<UsersBindmobileSendResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
