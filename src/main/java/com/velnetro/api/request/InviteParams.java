/*
 * Parameters for roles/mobile/invite, read into RolesMobileInviteResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RolesMobileInviteResponse;

/**
 * Invites phone numbers (comma-joined) at a scope level.
 */
public class InviteParams extends BaseApiParam {

	public InviteParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return RolesMobileInviteResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "roles/mobile/invite";
	}

	/**
	 * The numbers travel as a single string that the caller must join beforehand; this method
	 * stores that string as given.
	 */
	public void setPhones(String phones) {
		setParam("phones", phones);
	}

	/**
	 * The level is stored as decimal text, so 2 becomes "2".
	 */
	public void setScopeLevel(int scopeLevel) {
		setParam("scope_level", String.valueOf(scopeLevel));
	}
}
