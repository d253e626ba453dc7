/*
 * Pairs a parameter object with a callback typed for CloudDocumentInfoResponse and an error
 * callback. The constructor accepts any BaseApiParam, not only CloudDocumentInfoParam.
 */
package im.velnetro.colorful.request.cloud;

import com.velnetro.api.request.ApiRequest;
import com.velnetro.api.request.BaseApiParam;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class CloudDocumentInfoRequest extends ApiRequest<CloudDocumentInfoResponse> {

	public CloudDocumentInfoRequest(BaseApiParam param, ApiCallback<CloudDocumentInfoResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
