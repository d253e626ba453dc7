/*
 * Gson reads the roles object into roles and the dynamic object into dynamic; either stays null
 * when its key is absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.RolesDynamic;
import com.velnetro.api.domain.UserRole;

public class RolesProfileResponse extends BaseResponse {

	@SerializedName("roles")
	private UserRole roles;

	@SerializedName("dynamic")
	private RolesDynamic dynamic;

	public UserRole getRoles() {
		return roles;
	}

	public RolesDynamic getDynamic() {
		return dynamic;
	}
}
