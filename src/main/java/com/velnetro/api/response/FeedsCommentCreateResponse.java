/*
 * Reads comment_id as a Long, so it is null if the reply lacks that key.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

public class FeedsCommentCreateResponse extends BaseResponse {

	@SerializedName("comment_id")
	private Long commentId;

	public Long getCommentId() {
		return commentId;
	}
}
