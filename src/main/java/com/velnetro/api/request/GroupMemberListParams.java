/*
 * Parameters for groups/members, read into GroupsMembersResponse: a group id, a limit, and three
 * paging fields, which are a time, a start index and an offset.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.GroupsMembersResponse;

public class GroupMemberListParams extends BaseApiParam {

	public GroupMemberListParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return GroupsMembersResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "groups/members";
	}

	public void setGroupId(long value) {
		setParam("group_id", String.valueOf(value));
	}

	public void setLimit(int value) {
		setParam("limit", String.valueOf(value));
	}

	public void setTime(long value) {
		setParam("time", String.valueOf(value));
	}

	/**
	 * The start index is already text and is stored as given, unlike the numeric fields above it,
	 * which are converted with String.valueOf.
	 */
	public void setStartIndex(String value) {
		setParam("start_index", value);
	}

	/**
	 * The offset is the one boxed field, so a null reaches setParam as null instead of the text
	 * "null".
	 */
	public void setOffset(Integer value) {
		setParam("offset", value != null ? String.valueOf(value) : null);
	}
}
