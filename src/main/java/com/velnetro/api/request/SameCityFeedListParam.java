/*
 * Requests a page of "feeds/nearby/timeline", read as a FeedsNearbyTimelineResponse, sized by
 * count and starting from since_time, with a latitude and longitude.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsNearbyTimelineResponse;

public class SameCityFeedListParam extends BaseApiParam {

	public SameCityFeedListParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FeedsNearbyTimelineResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feeds/nearby/timeline";
	}

	public void setCount(int value) {
		setParam("count", String.valueOf(value));
	}

	public void setSinceTime(long value) {
		// The long is sent as decimal text; its unit is not fixed by this class.
		setParam("since_time", String.valueOf(value));
	}

	public void setLatitude(float value) {
		setParam("latitude", String.valueOf(value));
	}

	public void setLongitude(float value) {
		setParam("longitude", String.valueOf(value));
	}
}
