/*
 * Parameters for groups/list, read into GroupsListResponse; the only field set here is a nickname
 * string, stored under the key nickname exactly as passed.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.GroupsListResponse;

public class GroupChatListParams extends BaseApiParam {

	public GroupChatListParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return GroupsListResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "groups/list";
	}

	public void setNickname(String value) {
		setParam("nickname", value);
	}
}
