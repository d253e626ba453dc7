/*
 * Reads id and timestamp as Long values, each null if its key is missing from the reply.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

public class ComponentCommentAddResponse extends BaseResponse {

	@SerializedName("id")
	private Long id;

	@SerializedName("timestamp")
	private Long timestamp;

	public Long getId() {
		return id;
	}

	public Long getTimestamp() {
		return timestamp;
	}
}
