/*
 * Describes the "feeds/club/timeline" call for one club's feed, paged by count and since_time,
 * with the reply read as FeedsClubTimelineResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsClubTimelineResponse;

public class ClubFeedListParam extends BaseApiParam {

	public ClubFeedListParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FeedsClubTimelineResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feeds/club/timeline";
	}

	public void setClubId(long value) {
		setParam("club_id", String.valueOf(value));
	}

	public void setCount(int value) {
		setParam("count", String.valueOf(value));
	}

	/**
	 * The long goes out as plain decimal text, so 1500 is sent as "1500"; no bound is checked.
	 */
	public void setSinceTime(long value) {
		setParam("since_time", String.valueOf(value));
	}
}
