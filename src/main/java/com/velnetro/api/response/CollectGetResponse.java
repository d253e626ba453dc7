/*
 * Maps the collects key to a list of Collect, which stays null, not empty, if the reply omits it.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.Collect;
import java.util.List;

public class CollectGetResponse extends BaseResponse {

	@SerializedName("collects")
	private List<Collect> collects;

	public List<Collect> getCollects() {
		return collects;
	}
}
