/*
 * Binds ApiRequest to RolesInviteAcceptResponse for an AcceptInviteRequest, so the callback
 * receives that type; the task must be added to a Volley queue to be sent.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RolesInviteAcceptResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class AcceptInviteTask extends ApiRequest<RolesInviteAcceptResponse> {

	public AcceptInviteTask(AcceptInviteRequest param, ApiCallback<RolesInviteAcceptResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
