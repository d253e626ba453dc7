/*
 * Sends one feed id to "feeds/cheer/destroy" and reads the reply as a FeedsCheerDestroyResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsCheerDestroyResponse;

public class UnCheerFeedParams extends BaseApiParam {

	public UnCheerFeedParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FeedsCheerDestroyResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feeds/cheer/destroy";
	}

	public void setFeedId(Long value) {
		// Null is kept as null rather than turned into the text "null".
		setParam("feed_id", value != null ? String.valueOf(value) : null);
	}
}
