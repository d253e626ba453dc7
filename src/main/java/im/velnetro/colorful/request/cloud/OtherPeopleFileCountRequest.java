/*
 * Pairs an OtherPeopleFileCountParam with a callback typed for OtherPeopleFileCountResponse and an
 * error callback. That response's data is a list of file type and count pairs.
 */
package im.velnetro.colorful.request.cloud;

import com.velnetro.api.request.ApiRequest;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class OtherPeopleFileCountRequest extends ApiRequest<OtherPeopleFileCountResponse> {

	public OtherPeopleFileCountRequest(OtherPeopleFileCountParam param, ApiCallback<OtherPeopleFileCountResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
