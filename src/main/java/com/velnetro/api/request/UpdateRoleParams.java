/*
 * Collects role changes for "roles/update", whose reply is read as a RolesUpdateResponse, with
 * each setter writing one key through setParam.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RolesUpdateResponse;

/**
 * Updates the given roles (comma-joined ids); only the fields set are sent.
 */
public class UpdateRoleParams extends BaseApiParam {

	public UpdateRoleParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return RolesUpdateResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "roles/update";
	}

	public void setRoleIds(String roleIds) {
		// Roles 11 and 12, for example, go in as "11,12"; nothing here splits or checks the list.
		setParam("role_ids", roleIds);
	}

	public void setNickname(String nickname) {
		setParam("nickname", nickname);
	}

	public void setSignature(String signature) {
		setParam("signature", signature);
	}

	public void setSex(int sex) {
		setParam("sex", String.valueOf(sex));
	}

	public void setClearImg(boolean clearImg) {
		// Sent as "true" or "false" apart from img_name, so clearing an image and naming one use
		// two separate keys.
		setParam("clear_img", String.valueOf(clearImg));
	}

	public void setImgName(String imgName) {
		setParam("img_name", imgName);
	}
}
