/*
 * Describes the "clubs/videos/destroy" call, with a club id and a video_ids string sent exactly as
 * given; the reply is parsed as ClubsVideosDestroyResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubsVideosDestroyResponse;

/**
 * Removes videos (ids joined by ",") from a club's videos.
 */
public class ClubsVideosDestroyParams extends BaseApiParam {

	public ClubsVideosDestroyParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ClubsVideosDestroyResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "clubs/videos/destroy";
	}

	public void setClubId(long value) {
		setParam("club_id", String.valueOf(value));
	}

	/**
	 * The string is not split or checked, so the caller joins the ids beforehand, e.g. "7,9,12".
	 */
	public void setVideoIds(String value) {
		setParam("video_ids", value);
	}
}
