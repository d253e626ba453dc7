/*
 * Sends a group's cid to "groups/save" and reads the reply into the empty
 * SaveGroupRequester.RespSaveGroup declared beside its request class.
 */
package com.velnetro.api.request;

public class SaveGroupRequest extends BaseApiParam {

	public SaveGroupRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return SaveGroupRequester.RespSaveGroup.class;
	}

	@Override
	protected String getRestUrl() {
		return "groups/save";
	}

	public void setCid(String value) {
		setParam("cid", value);
	}
}
