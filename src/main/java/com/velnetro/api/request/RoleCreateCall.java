/*
 * Pairs a RoleCreateRequest with callbacks typed for RolesV2CreateResponse and hands all three
 * unchanged to the ApiRequest constructor.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RolesV2CreateResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class RoleCreateCall extends ApiRequest<RolesV2CreateResponse> {

	public RoleCreateCall(RoleCreateRequest param, ApiCallback<RolesV2CreateResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
