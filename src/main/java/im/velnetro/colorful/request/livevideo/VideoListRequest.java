/*
 * Pairs a VideoListParam with a callback typed for VideoListResponse and an error callback, for
 * one page of the live video list.
 */
package im.velnetro.colorful.request.livevideo;

import com.velnetro.api.request.ApiRequest;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class VideoListRequest extends ApiRequest<VideoListResponse> {

	public VideoListRequest(VideoListParam param, ApiCallback<VideoListResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
