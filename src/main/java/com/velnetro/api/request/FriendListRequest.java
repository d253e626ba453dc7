package com.velnetro.api.request;

import com.velnetro.api.response.FriendsAllResponse;

/**
 * All friends of a role (the one in use when no role id is set).
 */
public class FriendListRequest extends BaseApiParam {

	public FriendListRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FriendsAllResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "friends/all";
	}

	public void setRoleId(long roleId) {
		setParam("role_id", String.valueOf(roleId));
	}
}
