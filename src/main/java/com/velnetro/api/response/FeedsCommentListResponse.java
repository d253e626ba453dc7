/*
 * Maps the comments key to FeedComment entries, a different element type from the Comment lists of
 * the component comment replies.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.FeedComment;
import java.util.List;

public class FeedsCommentListResponse extends BaseResponse {

	@SerializedName("comments")
	private List<FeedComment> comments;

	public List<FeedComment> getComments() {
		return comments;
	}
}
