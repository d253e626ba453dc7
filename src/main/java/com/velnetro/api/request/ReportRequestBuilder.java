/*
 * Holds a report's target, category and interest for "articles/report", whose reply is read back
 * as an ArticlesReportResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ArticlesReportResponse;

public class ReportRequestBuilder extends BaseApiParam {

	public ReportRequestBuilder(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ArticlesReportResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "articles/report";
	}

	public void setTargetId(String value) {
		setParam("target_id", value);
	}

	public void setCategory(int value) {
		// The category number goes out as decimal text, so 3 is sent as "3".
		setParam("category", String.valueOf(value));
	}

	public void setInterestId(Long value) {
		// A null interest id stays null instead of becoming the text "null".
		setParam("interest_id", value != null ? String.valueOf(value) : null);
	}
}
