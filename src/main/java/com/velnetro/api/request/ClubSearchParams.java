/*
 * Describes the "club/name/search" call: a keyword and a limit, plus an optional start and
 * interest id, with the reply read back as ClubNameSearchResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubNameSearchResponse;

public class ClubSearchParams extends BaseApiParam {

	public ClubSearchParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ClubNameSearchResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "club/name/search";
	}

	public void setKeyword(String value) {
		setParam("keyword", value);
	}

	public void setLimit(int value) {
		setParam("limit", String.valueOf(value));
	}

	/**
	 * Start and interest id are boxed, so null reaches setParam as null instead of the text
	 * "null"; limit takes a primitive and can't be null.
	 */
	public void setStart(Integer value) {
		setParam("start", value != null ? String.valueOf(value) : null);
	}

	public void setInterestId(Long value) {
		setParam("interest_id", value != null ? String.valueOf(value) : null);
	}
}
