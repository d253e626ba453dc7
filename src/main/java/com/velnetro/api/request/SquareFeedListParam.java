/*
 * Requests "feeds/square/timeline" for an optional interest and a since_time, and reads the reply
 * as a FeedsSquareTimelineResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsSquareTimelineResponse;

public class SquareFeedListParam extends BaseApiParam {

	public SquareFeedListParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FeedsSquareTimelineResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feeds/square/timeline";
	}

	public void setInterestId(Long value) {
		// A null interest stays null rather than becoming the text "null"; 5L is sent as "5".
		setParam("interest_id", value != null ? String.valueOf(value) : null);
	}

	public void setSinceTime(long value) {
		setParam("since_time", String.valueOf(value));
	}
}
