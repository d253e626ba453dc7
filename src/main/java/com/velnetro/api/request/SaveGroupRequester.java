/*
 * Pairs a SaveGroupRequest with callbacks and declares RespSaveGroup, a BaseResponse subclass with
 * no fields of its own, as the reply type.
 */
package com.velnetro.api.request;

import com.velnetro.api.base.BaseResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class SaveGroupRequester extends ApiRequest<SaveGroupRequester.RespSaveGroup> {

	public SaveGroupRequester(SaveGroupRequest param, ApiCallback<RespSaveGroup> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}

	public static class RespSaveGroup extends BaseResponse {
	}
}
