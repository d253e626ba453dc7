/*
 * Sends a group's cid to "groups/unsave", the reverse path of SaveGroupRequest, and reads the
 * reply into the empty UnsaveGroupRequester.RespUnsaveGroup.
 */
package com.velnetro.api.request;

public class UnsaveGroupRequest extends BaseApiParam {

	public UnsaveGroupRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return UnsaveGroupRequester.RespUnsaveGroup.class;
	}

	@Override
	protected String getRestUrl() {
		return "groups/unsave";
	}

	public void setCid(String value) {
		setParam("cid", value);
	}
}
