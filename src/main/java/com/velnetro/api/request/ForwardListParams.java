/*
 * Parameters for feeds/forward/list, read into FeedsForwardListResponse; they select one feed and
 * a page number.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsForwardListResponse;

public class ForwardListParams extends BaseApiParam {

	public ForwardListParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FeedsForwardListResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feeds/forward/list";
	}

	/**
	 * A null id reaches setParam as null instead of the text "null".
	 */
	public void setFeedId(Long value) {
		setParam("feed_id", value != null ? String.valueOf(value) : null);
	}

	/**
	 * The page is an int, so setPage(2) always stores "2"; it is never null.
	 */
	public void setPage(int value) {
		setParam("page", String.valueOf(value));
	}
}
