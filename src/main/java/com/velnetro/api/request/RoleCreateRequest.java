/*
 * Gathers a new role's interest ids, nickname, sex, image path, uid and invitation code for
 * "roles_v2/create", whose reply is read as a RolesV2CreateResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RolesV2CreateResponse;

/**
 * Creates a role of the user for the given interest ids (comma-joined).
 */
public class RoleCreateRequest extends BaseApiParam {

	public RoleCreateRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return RolesV2CreateResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "roles_v2/create";
	}

	public void setInterestIds(String interestIds) {
		// The caller must join the ids first, so ids 4 and 9 go in as "4,9"; this setter does no
		// joining.
		setParam("interest_ids", interestIds);
	}

	public void setNickname(String nickname) {
		setParam("nickname", nickname);
	}

	public void setSex(int sex) {
		// The int is sent as its decimal text; this class defines no mapping for its values.
		setParam("sex", String.valueOf(sex));
	}

	public void setImgPath(String imgPath) {
		setParam("img_path", imgPath);
	}

	public void setUid(long uid) {
		setParam("uid", String.valueOf(uid));
	}

	public void setInvitationCode(String invitationCode) {
		setParam("invitation_code", invitationCode);
	}
}
