/*
 * Ties a VideoSaveParam to a callback typed for VideoSaveResponse and an error callback, leaving
 * all sending to ApiRequest.
 */
package im.velnetro.colorful.av.hls.request;

import com.velnetro.api.request.ApiRequest;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class VideoSaveRequest extends ApiRequest<VideoSaveResponse> {

	public VideoSaveRequest(VideoSaveParam param, ApiCallback<VideoSaveResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
