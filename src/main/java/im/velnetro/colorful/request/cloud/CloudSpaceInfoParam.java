/*
 * Builds the request for a role's cloud space: method 1, path cloud/space/info, with role_id and
 * user_id. The answer is read as CloudDocumentInfoResponse, the same class as cloud/document/info.
 */
package im.velnetro.colorful.request.cloud;

import com.velnetro.api.request.BaseApiParam;

public class CloudSpaceInfoParam extends BaseApiParam {

	public CloudSpaceInfoParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return CloudDocumentInfoResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "cloud/space/info";
	}

	public void setRoleId(String value) {
		setParam("role_id", value);
	}

	public void setUserId(String value) {
		setParam("user_id", value);
	}
}
