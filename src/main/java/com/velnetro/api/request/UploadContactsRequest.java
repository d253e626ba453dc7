/*
 * Wraps UploadContactsParam with callbacks typed for UsersContactsUploadResponse; the constructor
 * only forwards its three arguments to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.UsersContactsUploadResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class UploadContactsRequest extends ApiRequest<UsersContactsUploadResponse> {

	public UploadContactsRequest(UploadContactsParam param, ApiCallback<UsersContactsUploadResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
