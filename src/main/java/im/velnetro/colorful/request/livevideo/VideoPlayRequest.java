/*
 * Pairs a VideoPlayParam with a callback typed for VideoPlayResponse and an error callback, to
 * fetch one room's playlist.
 */
package im.velnetro.colorful.request.livevideo;

import com.velnetro.api.request.ApiRequest;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class VideoPlayRequest extends ApiRequest<VideoPlayResponse> {

	public VideoPlayRequest(VideoPlayParam param, ApiCallback<VideoPlayResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
