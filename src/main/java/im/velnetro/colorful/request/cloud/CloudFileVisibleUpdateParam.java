/*
 * Builds the request that stores a folder's visible list: method 1, path
 * cloud/file/visible/update, answer read as CloudFileVisibleUpdateResponse.
 */
package im.velnetro.colorful.request.cloud;

import com.velnetro.api.request.BaseApiParam;

/**
 * Sets which files of a folder others may see (visible list: file ids joined by ",").
 */
public class CloudFileVisibleUpdateParam extends BaseApiParam {

	public CloudFileVisibleUpdateParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return CloudFileVisibleUpdateResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "cloud/file/visible/update";
	}

	public void setUserId(String value) {
		setParam("user_id", value);
	}

	public void setRoleId(String value) {
		setParam("role_id", value);
	}

	public void setFolderId(String value) {
		setParam("folder_id", value);
	}

	/**
	 * Passed through unchanged, so the caller joins the file ids itself, for example "12,15,20".
	 */
	public void setVisibleList(String value) {
		setParam("visible_list", value);
	}
}
