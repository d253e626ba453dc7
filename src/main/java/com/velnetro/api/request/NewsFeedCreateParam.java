/*
 * Subclass of TextFeedCreateParam that points at feed/news/create, reads the reply into
 * FeedNewsCreateResponse and adds four news fields.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedNewsCreateResponse;

public class NewsFeedCreateParam extends TextFeedCreateParam {

	public NewsFeedCreateParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public Class getResponseClazz() {
		return FeedNewsCreateResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feed/news/create";
	}

	/**
	 * The title, image, url and digest setters each store their string as given under their own
	 * news_ key.
	 */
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
