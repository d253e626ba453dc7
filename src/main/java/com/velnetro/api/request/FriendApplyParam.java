/*
 * Parameters for friends/apply, read into FriendsApplyResponse: the target role id, stored as
 * decimal text, and a message.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FriendsApplyResponse;

/**
 * Asks a role to become a friend.
 */
public class FriendApplyParam extends BaseApiParam {

	public FriendApplyParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FriendsApplyResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "friends/apply";
	}

	public void setRoleId(long roleId) {
		setParam("role_id", String.valueOf(roleId));
	}

	/**
	 * The message is stored as given, and a null is handed to setParam unchanged.
	 */
	public void setMessage(String message) {
		setParam("message", message);
	}
}
