/*
 * Pairs an UnsaveGroupRequest with callbacks and declares RespUnsaveGroup, a BaseResponse subclass
 * that adds no fields, as the type the reply is read into.
 */
package com.velnetro.api.request;

import com.velnetro.api.base.BaseResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class UnsaveGroupRequester extends ApiRequest<UnsaveGroupRequester.RespUnsaveGroup> {

	public UnsaveGroupRequester(UnsaveGroupRequest param, ApiCallback<RespUnsaveGroup> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}

	public static class RespUnsaveGroup extends BaseResponse {
	}
}
