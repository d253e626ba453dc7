/*
 * Pairs a CloudFileVisibleUpdateParam with a callback typed for CloudFileVisibleUpdateResponse and
 * an error callback. The constructor takes only this parameter type.
 */
package im.velnetro.colorful.request.cloud;

import com.velnetro.api.request.ApiRequest;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class CloudFileVisibleUpdateRequest extends ApiRequest<CloudFileVisibleUpdateResponse> {

	public CloudFileVisibleUpdateRequest(CloudFileVisibleUpdateParam param, ApiCallback<CloudFileVisibleUpdateResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
