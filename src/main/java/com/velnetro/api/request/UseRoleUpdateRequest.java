/*
 * Builds the parameters, access token and role id, for the users/use/roles/update call;
 * UseRoleUpdateTask is what carries them.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.UsersUseRolesUpdateResponse;

/**
 * Makes the role the one the user is using.
 */
public class UseRoleUpdateRequest extends BaseApiParam {

	public UseRoleUpdateRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return UsersUseRolesUpdateResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "users/use/roles/update";
	}

	public void setRoleId(long roleId) {
		// The id is sent as decimal text, e.g. 42 becomes "42".
		setParam("role_id", String.valueOf(roleId));
	}
}
