/*
 * Sends a POST (method 1) to "roles/invite/accept" that carries no params besides the access
 * token, and has ApiRequest parse the answer as a RolesInviteAcceptResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RolesInviteAcceptResponse;

/**
 * Accepts the invitation the user received.
 */
public class AcceptInviteRequest extends BaseApiParam {

	public AcceptInviteRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return RolesInviteAcceptResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "roles/invite/accept";
	}
}
