/*
 * Pairs UpdateRoleParams with a callback and an error callback, typing the reply as
 * RolesUpdateResponse; all three go unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RolesUpdateResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class UpdateRoleRequest extends ApiRequest<RolesUpdateResponse> {

	public UpdateRoleRequest(UpdateRoleParams param, ApiCallback<RolesUpdateResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
