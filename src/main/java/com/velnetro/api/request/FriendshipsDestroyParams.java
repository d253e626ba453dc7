/*
 * Parameters for friendships/destroy, read into FriendshipsDestroyResponse; the only field is the
 * role to stop following, which setRoleId stores as decimal text, for example 42 becomes "42".
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FriendshipsDestroyResponse;

/**
 * Stops following a role.
 */
public class FriendshipsDestroyParams extends BaseApiParam {

	public FriendshipsDestroyParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FriendshipsDestroyResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "friendships/destroy";
	}

	public void setRoleId(long roleId) {
		setParam("role_id", String.valueOf(roleId));
	}
}
