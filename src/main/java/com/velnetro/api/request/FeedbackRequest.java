/*
 * Parameters for feedback/create, read into FeedbackCreateResponse; besides the access token kept
 * by BaseApiParam, the only field is the content text, stored as given.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedbackCreateResponse;

public class FeedbackRequest extends BaseApiParam {

	public FeedbackRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FeedbackCreateResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feedback/create";
	}

	public void setContent(String content) {
		setParam("content", content);
	}
}
