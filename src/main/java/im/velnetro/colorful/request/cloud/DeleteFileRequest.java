/*
 * Pairs a DeleteFileParam with a callback typed for the bare CloudResponse, the class
 * DeleteFileParam reads its answer as, and an error callback.
 */
package im.velnetro.colorful.request.cloud;

import com.velnetro.api.request.ApiRequest;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class DeleteFileRequest extends ApiRequest<CloudResponse> {

	public DeleteFileRequest(DeleteFileParam param, ApiCallback<CloudResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
