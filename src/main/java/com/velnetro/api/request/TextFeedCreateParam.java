/*
 * Subclasses inherit getMethod, the setters and the stored fields, and may override getRestUrl and
 * getResponseClazz, as RepostFeedParam does to send the same fields to "feeds/forward".
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedTextCreateResponse;

/**
 * Posts a text feed. The other feed posts (image, news, video, repost) send these fields too, plus their own.
 */
public class TextFeedCreateParam extends BaseApiParam {

	public TextFeedCreateParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FeedTextCreateResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feed/text/create";
	}

	public void setSource(String value) {
		setParam("source", value);
	}

	public void setPhoneType(String value) {
		setParam("phone_type", value);
	}

	public void setRoleId(Long value) {
		// Takes a Long so that a missing role can pass null through, instead of String.valueOf's
		// text "null"; 42L becomes "42".
		setParam("role_id", value != null ? String.valueOf(value) : null);
	}

	public void setAtRoleIds(String value) {
		setParam("at_role_ids", value);
	}

	public void setFeedBelongId(Long value) {
		setParam("feed_belong_id", value != null ? String.valueOf(value) : null);
	}

	public void setIsBelongClub(boolean value) {
		// Sent as "true" or "false"; unlike the Long setters, it has no null form.
		setParam("is_belong_club", String.valueOf(value));
	}

	public void setLatitude(float value) {
		setParam("latitude", String.valueOf(value));
	}

	public void setLongitude(float value) {
		setParam("longitude", String.valueOf(value));
	}

	public void setText(String value) {
		setParam("text", value);
	}
}
