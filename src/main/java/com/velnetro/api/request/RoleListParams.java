/*
 * Sends only the base parameters to "roles/validate/create" and reads the reply as an
 * IsCreateNewRoleResponse; no setters add fields.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.IsCreateNewRoleResponse;

/**
 * Asks whether the user may create another role.
 */
public class RoleListParams extends BaseApiParam {

	public RoleListParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return IsCreateNewRoleResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "roles/validate/create";
	}
}
