/*
 * Maps the comments key to a list of Comment, the same layout ComponentCommentHotResponse reads;
 * null when the key is absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.Comment;
import java.util.List;

public class ComponentCommentGetResponse extends BaseResponse {

	@SerializedName("comments")
	private List<Comment> comments;

	public List<Comment> getComments() {
		return comments;
	}
}
