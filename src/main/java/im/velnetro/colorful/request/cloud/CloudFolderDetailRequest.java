/*
 * Pairs any BaseApiParam with a callback typed for CloudFolderDetailResponse and an error
 * callback. OtherPeopleFileParam, whose answer has the same class, fits too.
 */
package im.velnetro.colorful.request.cloud;

import com.velnetro.api.request.ApiRequest;
import com.velnetro.api.request.BaseApiParam;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class CloudFolderDetailRequest extends ApiRequest<CloudFolderDetailResponse> {

	public CloudFolderDetailRequest(BaseApiParam param, ApiCallback<CloudFolderDetailResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
