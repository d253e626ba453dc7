/*
 * Builds the request for how many files of each type another role shows the caller: method 1, path
 * cloud/other/file/count, answer read as OtherPeopleFileCountResponse.
 */
package im.velnetro.colorful.request.cloud;

import com.velnetro.api.request.BaseApiParam;

public class OtherPeopleFileCountParam extends BaseApiParam {

	public OtherPeopleFileCountParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return OtherPeopleFileCountResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "cloud/other/file/count";
	}

	public void setUserId(String value) {
		setParam("user_id", value);
	}

	public void setRoleId(String value) {
		setParam("role_id", value);
	}

	public void setTargetRid(long value) {
		setParam("target_rid", String.valueOf(value));
	}

	/**
	 * Sets is_friend as "true" or "false". target_rid goes out as decimal text.
	 */
	public void isFriend(boolean value) {
		setParam("is_friend", String.valueOf(value));
	}
}
