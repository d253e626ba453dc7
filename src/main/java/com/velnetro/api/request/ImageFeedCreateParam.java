/*
 * Subclass of TextFeedCreateParam that keeps the inherited members but points at feed/image/create
 * and reads the reply into FeedImageCreateResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedImageCreateResponse;

public class ImageFeedCreateParam extends TextFeedCreateParam {

	public ImageFeedCreateParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public Class getResponseClazz() {
		return FeedImageCreateResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feed/image/create";
	}

	/**
	 * All images travel as one string, stored as given.
	 */
	public void setImages(String value) {
		setParam("images", value);
	}
}
