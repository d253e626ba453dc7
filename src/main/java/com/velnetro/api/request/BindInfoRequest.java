/*
 * Pairs a BindInfoParam with its success and error callbacks and hands all three unchanged to
 * ApiRequest, typed to UsersBindInfoResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.UsersBindInfoResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class BindInfoRequest extends ApiRequest<UsersBindInfoResponse> {

	public BindInfoRequest(BindInfoParam param, ApiCallback<UsersBindInfoResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
