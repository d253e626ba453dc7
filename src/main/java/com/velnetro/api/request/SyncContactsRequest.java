/*
 * Pairs a SyncContactsParam with callbacks typed for UsersContactsListResponse, handing all three
 * unchanged to the ApiRequest constructor and adding nothing.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.UsersContactsListResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class SyncContactsRequest extends ApiRequest<UsersContactsListResponse> {

	public SyncContactsRequest(SyncContactsParam param, ApiCallback<UsersContactsListResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
