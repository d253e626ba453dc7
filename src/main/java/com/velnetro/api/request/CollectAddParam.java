/*
 * Describes the "collect/add" call: a numeric type and the content text, plus optional role, url,
 * article and message ids, parsed as CollectAddResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.CollectAddResponse;

/**
 * Collects a text, image, voice, video, message or article for a role; content is the item as JSON.
 */
public class CollectAddParam extends BaseApiParam {

	public CollectAddParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return CollectAddResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "collect/add";
	}

	/**
	 * The type code goes out as decimal text with no range check, so any int reaches the server.
	 */
	public void setType(int value) {
		setParam("type", String.valueOf(value));
	}

	public void setContent(String value) {
		setParam("content", value);
	}

	/**
	 * The role id is boxed so null can be passed; it reaches setParam as null, not as "null".
	 */
	public void setRoleId(Long value) {
		setParam("role_id", value != null ? String.valueOf(value) : null);
	}

	public void setUrl(String value) {
		setParam("url", value);
	}

	public void setArticleId(String value) {
		setParam("article_id", value);
	}

	public void setMessageId(String value) {
		setParam("message_id", value);
	}
}
