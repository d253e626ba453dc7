/*
 * Binds UpdateRolePublicParams to a callback typed for RolesPublicUpdateResponse; this type
 * argument must match the class the params name as their response type.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RolesPublicUpdateResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class UpdateRolePublicRequest extends ApiRequest<RolesPublicUpdateResponse> {

	public UpdateRolePublicRequest(UpdateRolePublicParams param, ApiCallback<RolesPublicUpdateResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
