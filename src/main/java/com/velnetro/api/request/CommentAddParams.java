/*
 * Describes the "feeds/comment/create" call on a feed: content, an int anonymous value and an
 * optional user to reply to, parsed as FeedsCommentCreateResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsCommentCreateResponse;

public class CommentAddParams extends BaseApiParam {

	public CommentAddParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FeedsCommentCreateResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feeds/comment/create";
	}

	public void setFeedId(Long value) {
		setParam("feed_id", value != null ? String.valueOf(value) : null);
	}

	public void setContent(String value) {
		setParam("content", value);
	}

	/**
	 * The int goes out as decimal text, so 1 is sent as "1", and no range is checked.
	 */
	public void setAnonymous(int value) {
		setParam("anonymous", String.valueOf(value));
	}

	/**
	 * A null user id reaches setParam as null rather than the text "null".
	 */
	public void setReplyUserId(Long value) {
		setParam("reply_user_id", value != null ? String.valueOf(value) : null);
	}
}
