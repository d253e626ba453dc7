/*
 * Describes the "feeds/collect/timeline" call, paged by count and since_time, both sent as decimal
 * text, with the reply read as FeedsCollectTimelineResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsCollectTimelineResponse;

public class CollectFeedListParam extends BaseApiParam {

	public CollectFeedListParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FeedsCollectTimelineResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feeds/collect/timeline";
	}

	/**
	 * No bound is checked, so a count of zero or below goes out as given.
	 */
	public void setCount(int value) {
		setParam("count", String.valueOf(value));
	}

	public void setSinceTime(long value) {
		setParam("since_time", String.valueOf(value));
	}
}
