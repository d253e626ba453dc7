package com.velnetro.api.request;

import com.velnetro.api.response.ComponentCommentHotResponse;

/**
 * Records a view of a target ("article_" + article id) and answers its most liked comments.
 */
public class ArticleViewParams extends BaseApiParam {

	public ArticleViewParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ComponentCommentHotResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "component/comment/hot";
	}

	public void setTime(long value) {
		setParam("time", String.valueOf(value));
	}

	public void setInterestId(long value) {
		setParam("interest_id", String.valueOf(value));
	}

	public void setTargetId(String value) {
		setParam("target_id", value);
	}
}
