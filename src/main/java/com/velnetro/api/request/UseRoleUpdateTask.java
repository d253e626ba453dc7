/*
 * Wraps a UseRoleUpdateRequest, which holds the parameters, with callbacks typed for
 * UsersUseRolesUpdateResponse, the class that parameter object also names.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.UsersUseRolesUpdateResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class UseRoleUpdateTask extends ApiRequest<UsersUseRolesUpdateResponse> {

	public UseRoleUpdateTask(UseRoleUpdateRequest param, ApiCallback<UsersUseRolesUpdateResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
