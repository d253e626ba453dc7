/*
 * Reads collect_id into a Long, so a missing key gives null rather than 0.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

public class CollectAddResponse extends BaseResponse {

	@SerializedName("collect_id")
	private Long collectId;

	public Long getCollectId() {
		return collectId;
	}
}
