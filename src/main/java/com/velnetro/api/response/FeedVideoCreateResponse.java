/*
 * Reads feed_id as a Long, which is null when the reply omits it.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

public class FeedVideoCreateResponse extends BaseResponse {

	@SerializedName("feed_id")
	private Long feedId;

	public Long getFeedId() {
		return feedId;
	}
}
