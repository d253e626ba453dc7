/*
 * Gson fills this answer from JSON: the roles_clubs array into rolesClubs and the
 * create_club_message text, beside BaseResponse's own fields.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.RolesClub;
import java.util.List;

public class RolesClubListResponse extends BaseResponse {

	@SerializedName("roles_clubs")
	private List<RolesClub> rolesClubs;

	@SerializedName("create_club_message")
	private String createClubMessage;

	/**
	 * Returns null, not an empty list, when the JSON has no roles_clubs key.
	 */
	public List<RolesClub> getRolesClubs() {
		return rolesClubs;
	}

	public String getCreateClubMessage() {
		return createClubMessage;
	}
}
