/*
 * Builds the request for one page of another role's files of one type: method 1, path
 * cloud/other/file/list. The answer is read as CloudFolderDetailResponse, the same shape as a
 * folder page.
 */
package im.velnetro.colorful.request.cloud;

import com.velnetro.api.request.BaseApiParam;

/**
 * The files of one type (folder type "1" photos, "2" videos) that another role (target rid) lets the caller see.
 */
public class OtherPeopleFileParam extends BaseApiParam {

	public OtherPeopleFileParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return CloudFolderDetailResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "cloud/other/file/list";
	}

	public void setUserId(String value) {
		setParam("user_id", value);
	}

	public void setRoleId(String value) {
		setParam("role_id", value);
	}

	public void setFolderType(String value) {
		setParam("folder_type", value);
	}

	public void setPageNo(int value) {
		setParam("page_no", String.valueOf(value));
	}

	public void setPageFileNum(int value) {
		setParam("page_file_num", String.valueOf(value));
	}

	/**
	 * Sets is_friend to "true" or "false".
	 */
	public void isFriend(boolean value) {
		setParam("is_friend", String.valueOf(value));
	}

	/**
	 * A null id passes null to setParam, not the text "null" that String.valueOf would give. What
	 * setParam does with null is up to the base class.
	 */
	public void setTargetRid(Long value) {
		setParam("target_rid", value != null ? String.valueOf(value) : null);
	}
}
