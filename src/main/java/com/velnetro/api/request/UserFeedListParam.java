/*
 * Collects the count, user id and since time for the feeds/user/timeline call; the reply,
 * FeedsUserTimelineResponse, adds nothing to FeedsTimelineResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsUserTimelineResponse;

public class UserFeedListParam extends BaseApiParam {

	public UserFeedListParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FeedsUserTimelineResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feeds/user/timeline";
	}

	/**
	 * Each setter here writes decimal text, e.g. a count of 20 becomes "20".
	 */
	public void setCount(int value) {
		setParam("count", String.valueOf(value));
	}

	public void setUserId(long value) {
		setParam("user_id", String.valueOf(value));
	}

	public void setSinceTime(long value) {
		setParam("since_time", String.valueOf(value));
	}
}
