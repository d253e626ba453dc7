package com.velnetro.api.request;

import com.velnetro.api.response.ComponentCommentGetResponse;

/**
 * Comments of a target, or those on a role's targets (role id), from last time back, newest first; a next page sends the
 * time of the last comment shown and starts past it.
 */
public class CommentListParam extends BaseApiParam {

	public CommentListParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ComponentCommentGetResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "component/comment/get";
	}

	public void setTarget(String value) {
		setParam("target", value);
	}

	public void setInterestId(Long value) {
		setParam("interest_id", value != null ? String.valueOf(value) : null);
	}

	public void setRoleId(Long value) {
		setParam("role_id", value != null ? String.valueOf(value) : null);
	}

	public void setLastTime(long value) {
		setParam("last_time", String.valueOf(value));
	}
}
