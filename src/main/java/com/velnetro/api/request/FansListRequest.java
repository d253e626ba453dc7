/*
 * Describes the "friendships/fans" call for one role, paged by last_time and page_size, all sent
 * as decimal text, with the reply read as FriendshipsFansResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FriendshipsFansResponse;

/**
 * One page of a role's fans, older than lastTime (0: the newest).
 */
public class FansListRequest extends BaseApiParam {

	public FansListRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FriendshipsFansResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "friendships/fans";
	}

	public void setLastTime(long lastTime) {
		setParam("last_time", String.valueOf(lastTime));
	}

	public void setRoleId(long roleId) {
		setParam("role_id", String.valueOf(roleId));
	}

	/**
	 * The page size goes out unchecked, so zero or negative values reach the server as given.
	 */
	public void setPageSize(int pageSize) {
		setParam("page_size", String.valueOf(pageSize));
	}
}
