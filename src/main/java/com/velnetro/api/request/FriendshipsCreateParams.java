/*
 * Parameters for friendships/create, read into FriendshipsCreateResponse; the only field is the
 * role to follow, which setRoleId stores as decimal text, for example 42 becomes "42".
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FriendshipsCreateResponse;

/**
 * Follows a role.
 */
public class FriendshipsCreateParams extends BaseApiParam {

	public FriendshipsCreateParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FriendshipsCreateResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "friendships/create";
	}

	public void setRoleId(long roleId) {
		setParam("role_id", String.valueOf(roleId));
	}
}
