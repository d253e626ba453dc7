/*
 * Maps the single feed object under the feed key; null if the reply omits it.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.Feed;

public class FeedsShowResponse extends BaseResponse {

	@SerializedName("feed")
	private Feed feed;

	public Feed getFeed() {
		return feed;
	}
}
