/*
 * Parameters for feeds/home/timeline, read into FeedsHomeTimelineResponse: a count, a reload flag
 * and a since time.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsHomeTimelineResponse;

public class HomeFeedListParam extends BaseApiParam {

	public HomeFeedListParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FeedsHomeTimelineResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feeds/home/timeline";
	}

	public void setCount(int value) {
		setParam("count", String.valueOf(value));
	}

	/**
	 * A boolean becomes the text "true" or "false".
	 */
	public void setReload(boolean value) {
		setParam("reload", String.valueOf(value));
	}

	/**
	 * Stored as decimal text, so a since time of 1500 is stored as "1500".
	 */
	public void setSinceTime(long value) {
		setParam("since_time", String.valueOf(value));
	}
}
