package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.Feed;
import java.util.List;

public class FeedsUserTimelineResponse extends BaseResponse {

	@SerializedName("feeds")
	private List<Feed> feeds;

	public List<Feed> getFeeds() {
		return feeds;
	}
}
