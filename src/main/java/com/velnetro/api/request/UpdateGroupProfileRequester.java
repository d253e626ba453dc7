/*
 * Pairs an UpdateGroupProfileRequest with callbacks and declares RespUpdateGroupProfile, a
 * BaseResponse subclass that adds no fields, as the reply type read back.
 */
package com.velnetro.api.request;

import com.velnetro.api.base.BaseResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class UpdateGroupProfileRequester extends ApiRequest<UpdateGroupProfileRequester.RespUpdateGroupProfile> {

	public UpdateGroupProfileRequester(UpdateGroupProfileRequest param, ApiCallback<RespUpdateGroupProfile> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}

	public static class RespUpdateGroupProfile extends BaseResponse {
	}
}
