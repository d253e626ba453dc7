/*
 * Collects the access token, role id and public flag for the roles/public/update call, whose reply
 * is read as RolesPublicUpdateResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RolesPublicUpdateResponse;

/**
 * Sets whether a role can be found by others.
 */
public class UpdateRolePublicParams extends BaseApiParam {

	public UpdateRolePublicParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return RolesPublicUpdateResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "roles/public/update";
	}

	public void setRoleId(long roleId) {
		setParam("role_id", String.valueOf(roleId));
	}

	public void setRolePublic(boolean rolePublic) {
		// String.valueOf turns the flag into the text "true" or "false".
		setParam("role_public", String.valueOf(rolePublic));
	}
}
