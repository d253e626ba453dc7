/*
 * Pairs a RoleListParams with callbacks typed for IsCreateNewRoleResponse and passes all three
 * unchanged to the ApiRequest constructor.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.IsCreateNewRoleResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class RoleListRequest extends ApiRequest<IsCreateNewRoleResponse> {

	public RoleListRequest(RoleListParams param, ApiCallback<IsCreateNewRoleResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
