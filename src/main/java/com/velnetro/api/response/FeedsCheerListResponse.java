/*
 * Maps the cheers key to a list of FeedAction, the element type FeedsForwardListResponse uses for
 * forwards.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.FeedAction;
import java.util.List;

public class FeedsCheerListResponse extends BaseResponse {

	@SerializedName("cheers")
	private List<FeedAction> cheers;

	public List<FeedAction> getCheers() {
		return cheers;
	}
}
