/*
 * Builds the request for one page of a folder's files: method 1, path cloud/folder/detail, answer
 * read as CloudFolderDetailResponse.
 */
package im.velnetro.colorful.request.cloud;

import com.velnetro.api.request.BaseApiParam;

public class CloudFolderDetailParam extends BaseApiParam {

	public CloudFolderDetailParam(String accessToken) {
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
		return "cloud/folder/detail";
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
	 * The int setters send decimal text. For example, page_no 2 with page_file_num 20 sends "2"
	 * and "20".
	 */
	public void setPageFileNum(int value) {
		setParam("page_file_num", String.valueOf(value));
	}

	public void setPageNo(int value) {
		setParam("page_no", String.valueOf(value));
	}
}
