/*
 * Gson reads the JSON array roles into rolesList and avatars into avatars; a missing key leaves
 * that list null rather than empty.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.Avatar;
import com.velnetro.api.domain.UserRole;

import java.util.List;

public class RolesV2CreateResponse extends BaseResponse {

	@SerializedName("roles")
	private List<UserRole> rolesList;

	@SerializedName("avatars")
	private List<Avatar> avatars;

	public List<UserRole> getRolesList() {
		return rolesList;
	}

	public List<Avatar> getAvatars() {
		return avatars;
	}
}
