package com.velnetro.api.request;

import com.velnetro.api.response.FeedVideoCreateResponse;

/**
 * Posts a video feed once the video (and its cover) are uploaded: videoUrl, videoImage and duration name them.
 */
public class VideoFeedCreateParam extends TextFeedCreateParam {

	public VideoFeedCreateParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public Class getResponseClazz() {
		return FeedVideoCreateResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "feed/video/create";
	}

	public void setVideoUrl(String value) {
		setParam("video_url", value);
	}

	public void setVideoImage(String value) {
		setParam("video_image", value);
	}

	public void setDuration(int value) {
		setParam("duration", String.valueOf(value));
	}
}
