/*
 * Builds the parameters for the "clubs/update/announcement" call, whose reply is read as a
 * ClubsUpdateAnnouncementResponse; each setter stores one field as text through setParam.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubsUpdateAnnouncementResponse;

public class PublishClubRequestBuilder extends BaseApiParam {

	public PublishClubRequestBuilder(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ClubsUpdateAnnouncementResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "clubs/update/announcement";
	}

	public void setClear(boolean value) {
		// String.valueOf turns the flag into "true" or "false".
		setParam("clear", String.valueOf(value));
	}

	public void setClubId(long value) {
		setParam("club_id", String.valueOf(value));
	}

	public void setAnnouncement(String value) {
		setParam("announcement", value);
	}
}
