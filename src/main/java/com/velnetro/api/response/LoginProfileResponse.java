/*
 * Maps a login reply with an access token, avatar and role lists, uid, iid, iname and
 * last_used_role. Each annotation binds a snake-case JSON key to a camel-case field, so a field
 * can be renamed safely but changing an annotation string breaks parsing. The RegisterV2 reply
 * classes in this package repeat the same field set as separate types, and each of them extends
 * only BaseResponse.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.Avatar;
import com.velnetro.api.domain.UserRole;

public class LoginProfileResponse extends BaseResponse {

	@SerializedName("access_token")
	private String accessToken;

	@SerializedName("avatars")
	private java.util.List<Avatar> avatars;

	@SerializedName("iid")
	private Long iid;

	@SerializedName("iname")
	private String iname;

	/**
	 * Held as a Long, the same numeric type as uid and iid; it is null when the key is absent.
	 */
	@SerializedName("last_used_role")
	private Long lastUsedRole;

	@SerializedName("roles")
	private java.util.List<UserRole> roles;

	@SerializedName("uid")
	private Long uid;

	public LoginProfileResponse() {
	}

	public String getAccessToken() {
		return this.accessToken;
	}

	public java.util.List<Avatar> getAvatars() {
		return this.avatars;
	}

	public Long getIid() {
		return this.iid;
	}

	public String getIname() {
		return this.iname;
	}

	public Long getLastUsedRole() {
		return this.lastUsedRole;
	}

	public java.util.List<UserRole> getRoles() {
		return this.roles;
	}

	public Long getUid() {
		return this.uid;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setAvatars(java.util.List<Avatar> avatars) {
		this.avatars = avatars;
	}

	public void setIid(Long iid) {
		this.iid = iid;
	}

	public void setIname(String iname) {
		this.iname = iname;
	}

	public void setLastUsedRole(Long lastUsedRole) {
		this.lastUsedRole = lastUsedRole;
	}

	public void setRoles(java.util.List<UserRole> roles) {
		this.roles = roles;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}
}
