/*
 * Pairs a RolesProfileParam with callbacks typed for RolesProfileResponse, handing all three
 * unchanged to the ApiRequest constructor.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RolesProfileResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class RolesProfileRequest extends ApiRequest<RolesProfileResponse> {

	public RolesProfileRequest(RolesProfileParam param, ApiCallback<RolesProfileResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
