/*
 * Sends a group's cid and new name to "groups/update" and reads the reply into the empty
 * UpdateGroupProfileRequester.RespUpdateGroupProfile.
 */
package com.velnetro.api.request;

public class UpdateGroupProfileRequest extends BaseApiParam {

	public UpdateGroupProfileRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return UpdateGroupProfileRequester.RespUpdateGroupProfile.class;
	}

	@Override
	protected String getRestUrl() {
		return "groups/update";
	}

	public void setCid(String value) {
		setParam("cid", value);
	}

	public void setName(String value) {
		// The name is stored as given, with no trimming or length check here.
		setParam("name", value);
	}
}
