/*
 * Ties an EndLiveParam to a callback typed for EndLiveResponse and an error callback, leaving all
 * sending to ApiRequest.
 */
package im.velnetro.colorful.av.hls.request;

import com.velnetro.api.request.ApiRequest;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class EndLiveRequest extends ApiRequest<EndLiveResponse> {

	public EndLiveRequest(EndLiveParam param, ApiCallback<EndLiveResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
