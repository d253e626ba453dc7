package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.Feed;
import java.util.List;

/**
 * One page of feeds: what the collected, recommended, nearby, square and user timelines answer.
 */
public class FeedsTimelineResponse extends BaseResponse {

	@SerializedName("feeds")
	private List<Feed> feeds;

	public List<Feed> getFeeds() {
		return feeds;
	}
}
