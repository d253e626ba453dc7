/*
 * Describes the "component/comment/del" call: a target and a comment id, with optional interest
 * and role ids and a ctime, parsed as ComponentCommentDelResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ComponentCommentDelResponse;

public class CommentDeleteParam extends BaseApiParam {

	public CommentDeleteParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ComponentCommentDelResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "component/comment/del";
	}

	public void setTarget(String value) {
		setParam("target", value);
	}

	/**
	 * Every boxed setter here maps null to a null param value rather than the text "null" that
	 * String.valueOf would give.
	 */
	public void setCommentId(Long value) {
		setParam("comment_id", value != null ? String.valueOf(value) : null);
	}

	public void setInterestId(Long value) {
		setParam("interest_id", value != null ? String.valueOf(value) : null);
	}

	public void setRoleId(Long value) {
		setParam("role_id", value != null ? String.valueOf(value) : null);
	}

	/**
	 * ctime is sent exactly as given, with no conversion or check.
	 */
	public void setCtime(Long value) {
		setParam("ctime", value != null ? String.valueOf(value) : null);
	}
}
