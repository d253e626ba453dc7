/*
 * Describes the "feeds/comment/list" call for one feed, paged by a page number, with the reply
 * read back as FeedsCommentListResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsCommentListResponse;

public class CommentListParams extends BaseApiParam {

	public CommentListParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FeedsCommentListResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feeds/comment/list";
	}

	public void setFeedId(Long value) {
		setParam("feed_id", value != null ? String.valueOf(value) : null);
	}

	/**
	 * The page int goes out as decimal text with no bound check.
	 */
	public void setPage(int value) {
		setParam("page", String.valueOf(value));
	}
}
