/*
 * Reuses the text-feed fields but sends them to "feeds/forward", read as a FeedsForwardResponse,
 * and adds the id of the forwarded feed.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsForwardResponse;

public class RepostFeedParam extends TextFeedCreateParam {

	public RepostFeedParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public Class getResponseClazz() {
		return FeedsForwardResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feeds/forward";
	}

	public String getText() {
		// Returns the value stored under the same "text" key that the inherited setText writes.
		return params.get("text");
	}

	public void setForwardFeedId(Long value) {
		setParam("forward_feed_id", value != null ? String.valueOf(value) : null);
	}
}
