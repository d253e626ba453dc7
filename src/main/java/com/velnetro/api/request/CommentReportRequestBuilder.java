/*
 * Describes the "feeds/report" call: a target id, an int category and an optional interest id,
 * read back as FeedsReportResponse; CommentReportRequest carries it.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsReportResponse;

public class CommentReportRequestBuilder extends BaseApiParam {

	public CommentReportRequestBuilder(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FeedsReportResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feeds/report";
	}

	public void setTargetId(long value) {
		setParam("target_id", String.valueOf(value));
	}

	/**
	 * The category goes out as decimal text with no range check.
	 */
	public void setCategory(int value) {
		setParam("category", String.valueOf(value));
	}

	public void setInterestId(Long value) {
		setParam("interest_id", value != null ? String.valueOf(value) : null);
	}
}
