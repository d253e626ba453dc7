/*
 * Parameters for groups/profile, whose reply is read into GroupProfile rather than a response
 * class; the group is named by cid and nickname, and both strings are stored as given.
 */
package com.velnetro.api.request;

import im.velnetro.colorful.activity.GroupProfile;

public class FetchGroupRequest extends BaseApiParam {

	public FetchGroupRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return GroupProfile.class;
	}

	@Override
	protected String getRestUrl() {
		return "groups/profile";
	}

	public void setCid(String value) {
		setParam("cid", value);
	}

	public void setNickname(String value) {
		setParam("nickname", value);
	}
}
