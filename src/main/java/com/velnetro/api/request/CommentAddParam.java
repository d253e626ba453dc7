/*
 * Describes the "component/comment/add" call: target, title and content, optional interest and
 * role ids, and reply fields, read back as ComponentCommentAddResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ComponentCommentAddResponse;

/**
 * Adds a comment to a target ("article_" + article id), optionally replying to another comment.
 */
public class CommentAddParam extends BaseApiParam {

	public CommentAddParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ComponentCommentAddResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "component/comment/add";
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

	public void setTitle(String value) {
		setParam("title", value);
	}

	public void setContent(String value) {
		setParam("content", value);
	}

	/**
	 * The nickname is sent under the key "reply_name", which differs from the setter's name.
	 */
	public void setReplyNickname(String value) {
		setParam("reply_name", value);
	}

	/**
	 * The reply role and comment ids take primitives, so they can't be passed as null; a comment
	 * that replies to nothing simply doesn't call these setters.
	 */
	public void setReplyRoleId(long value) {
		setParam("reply_role_id", String.valueOf(value));
	}

	public void setReplyCommentId(long value) {
		setParam("reply_comment_id", String.valueOf(value));
	}
}
