/*
 * Builds the request that deletes files from a folder: method 1, path cloud/file/delete, answer
 * read as plain CloudResponse.
 */
package im.velnetro.colorful.request.cloud;

import com.velnetro.api.request.BaseApiParam;

public class DeleteFileParam extends BaseApiParam {

	public DeleteFileParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return CloudResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "cloud/file/delete";
	}

	public void setUserId(String value) {
		setParam("user_id", value);
	}

	public void setRoleId(String value) {
		setParam("role_id", value);
	}

	/**
	 * Sent as given. By contrast, folder_id is a long turned into decimal text.
	 */
	public void setFileIds(String value) {
		setParam("file_ids", value);
	}

	public void setFolderId(long value) {
		setParam("folder_id", String.valueOf(value));
	}
}
