/*
 * Parameters for feeds/cheer/list, read into FeedsCheerListResponse; they select one feed and a
 * page number.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsCheerListResponse;

public class PraiseListParams extends BaseApiParam {

	public PraiseListParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FeedsCheerListResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feeds/cheer/list";
	}

	/**
	 * A null id reaches setParam as null instead of the text "null".
	 */
	public void setFeedId(Long value) {
		setParam("feed_id", value != null ? String.valueOf(value) : null);
	}

	/**
	 * The page is a primitive int, so it is always stored as decimal text.
	 */
	public void setPage(int value) {
		setParam("page", String.valueOf(value));
	}
}
