package com.velnetro.api.request;

import com.velnetro.api.response.ClubsMembersResponse;

/**
 * Members of a club: a page of pageSize after since id (a member's add time), filtered by keyword.
 */
public class ClubMembersParam extends BaseApiParam {

	public ClubMembersParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ClubsMembersResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "clubs/members";
	}

	public void setClubId(long value) {
		setParam("club_id", String.valueOf(value));
	}

	public void setPageSize(int value) {
		setParam("page_size", String.valueOf(value));
	}

	public void setSinceId(long value) {
		setParam("since_id", String.valueOf(value));
	}

	public void setKeyword(String value) {
		setParam("keyword", value);
	}

	public void setPage(Integer value) {
		setParam("page", value != null ? String.valueOf(value) : null);
	}
}
