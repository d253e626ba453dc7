/*
 * Maps the interests key to a list of Interest, without the pass_num that InterestsListResponse
 * also reads.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.Interest;
import java.util.List;

public class InterestsSearchResponse extends BaseResponse {

	@SerializedName("interests")
	private List<Interest> interests;

	public List<Interest> getInterests() {
		return interests;
	}
}
