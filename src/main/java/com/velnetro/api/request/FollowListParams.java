/*
 * Parameters for friendships/follows, read into FriendshipsFollowsResponse; the role, the page
 * size and either a time bound or a keyword are stored as text under the access token.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FriendshipsFollowsResponse;

/**
 * One page of the roles a role follows, older than time, or those matching a keyword.
 */
public class FollowListParams extends BaseApiParam {

	public FollowListParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FriendshipsFollowsResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "friendships/follows";
	}

	/**
	 * Numbers are stored as decimal text, so setTime(1500) stores "1500"; the role id and the page
	 * size are converted in the same way.
	 */
	public void setTime(long time) {
		setParam("time", String.valueOf(time));
	}

	public void setKeyword(String keyword) {
		setParam("keyword", keyword);
	}

	public void setRoleId(long roleId) {
		setParam("role_id", String.valueOf(roleId));
	}

	public void setPageSize(int pageSize) {
		setParam("page_size", String.valueOf(pageSize));
	}
}
