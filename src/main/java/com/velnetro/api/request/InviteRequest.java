/*
 * Call type for phone invitations: it passes an InviteParams and callbacks typed to
 * RolesMobileInviteResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RolesMobileInviteResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class InviteRequest extends ApiRequest<RolesMobileInviteResponse> {

	public InviteRequest(InviteParams param, ApiCallback<RolesMobileInviteResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
