/*
 * Describes the "feeds/cheer" call for one feed, sent with the access token and read back as
 * FeedsCheerResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsCheerResponse;

public class CheerFeedParams extends BaseApiParam {

	public CheerFeedParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FeedsCheerResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feeds/cheer";
	}

	/**
	 * A null id reaches setParam as null, not as the text "null" that String.valueOf would give
	 * for a null Long.
	 */
	public void setFeedId(Long value) {
		setParam("feed_id", value != null ? String.valueOf(value) : null);
	}
}
