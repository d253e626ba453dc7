/*
 * Collects the fields for the "feed/news/to/create" call, with each setter storing one named text
 * value through setParam; FeedNewsToCreateResponse is the class the reply is read into.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedNewsToCreateResponse;

/**
 * Posts a news feed into the world of another interest than the current role's.
 */
public class PublishInterestNewsParams extends BaseApiParam {

	public PublishInterestNewsParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return FeedNewsToCreateResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feed/news/to/create";
	}

	public void setPhoneType(String value) {
		setParam("phone_type", value);
	}

	public void setRoleId(long value) {
		setParam("role_id", String.valueOf(value));
	}

	public void setInterestId(Long value) {
		// A null id is passed on as null rather than through String.valueOf, which would give the
		// four-letter text "null"; 12L becomes "12".
		setParam("interest_id", value != null ? String.valueOf(value) : null);
	}

	public void setAtRoleIds(String value) {
		setParam("at_role_ids", value);
	}

	public void setFeedBelongId(long value) {
		setParam("feed_belong_id", String.valueOf(value));
	}

	public void setIsBelongClub(boolean value) {
		// Sent as "true" or "false"; being a primitive, it has no null form.
		setParam("is_belong_club", String.valueOf(value));
	}

	public void setLatitude(float value) {
		// Floats print in Java's shortest form, so 31.2f is sent as "31.2".
		setParam("latitude", String.valueOf(value));
	}

	public void setLongitude(float value) {
		setParam("longitude", String.valueOf(value));
	}

	public void setText(String value) {
		setParam("text", value);
	}

	public void setNewsTitle(String value) {
		setParam("news_title", value);
	}

	public void setNewsImage(String value) {
		setParam("news_image", value);
	}

	public void setNewsUrl(String value) {
		setParam("news_url", value);
	}

	public void setNewsDigest(String value) {
		setParam("news_digest", value);
	}
}
