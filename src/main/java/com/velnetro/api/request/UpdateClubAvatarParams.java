/*
 * Sends a club id and an image path to "clubs/update/avatar" and reads the reply as a
 * ClubsUpdateAvatarResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubsUpdateAvatarResponse;

public class UpdateClubAvatarParams extends BaseApiParam {

	public UpdateClubAvatarParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ClubsUpdateAvatarResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "clubs/update/avatar";
	}

	public void setClubId(Long value) {
		// A null id passes as null; otherwise 310L, for example, becomes "310".
		setParam("club_id", value != null ? String.valueOf(value) : null);
	}

	public void setImgPath(String value) {
		setParam("img_path", value);
	}
}
