/*
 * Describes the "feeds/famous/timeline" call, paged by count and since_time, both sent as decimal
 * text, with the reply read as FeedsFamousTimelineResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsFamousTimelineResponse;

public class FamousFeedListParam extends BaseApiParam {

	public FamousFeedListParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FeedsFamousTimelineResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feeds/famous/timeline";
	}

	public void setCount(int value) {
		setParam("count", String.valueOf(value));
	}

	/**
	 * since_time is passed through as given, with no unit conversion.
	 */
	public void setSinceTime(long value) {
		setParam("since_time", String.valueOf(value));
	}
}
