/*
 * Parameters for the feeds/show call, which name FeedsShowResponse as the type the reply is read
 * into and carry one optional feed id.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsShowResponse;

public class FeedDetailParams extends BaseApiParam {

	public FeedDetailParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FeedsShowResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feeds/show";
	}

	public void setFeedId(Long value) {
		// A null id reaches setParam as null, not as the text "null" that String.valueOf would
		// give for a null Long.
		setParam("feed_id", value != null ? String.valueOf(value) : null);
	}
}
