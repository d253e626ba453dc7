/*
 * Maps the forwards key to a list of FeedAction, the same element type used for cheers; null when
 * absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.FeedAction;
import java.util.List;

public class FeedsForwardListResponse extends BaseResponse {

	@SerializedName("forwards")
	private List<FeedAction> forwards;

	public List<FeedAction> getForwards() {
		return forwards;
	}
}
