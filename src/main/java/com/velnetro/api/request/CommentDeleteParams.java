/*
 * Describes the "feeds/comment/destroy" call, which names a comment and its feed by boxed ids; the
 * reply is read as FeedsCommentDestroyResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsCommentDestroyResponse;

public class CommentDeleteParams extends BaseApiParam {

	public CommentDeleteParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FeedsCommentDestroyResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feeds/comment/destroy";
	}

	/**
	 * A null id is handed to setParam as null, not as the text "null".
	 */
	public void setCommentId(Long value) {
		setParam("comment_id", value != null ? String.valueOf(value) : null);
	}

	public void setFeedId(Long value) {
		setParam("feed_id", value != null ? String.valueOf(value) : null);
	}
}
