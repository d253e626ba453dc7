/*
 * Ties a CreateRoomParam to a callback typed for CreateRoomResponse and an error callback, leaving
 * all sending to ApiRequest.
 */
package im.velnetro.colorful.av.hls.request;

import com.velnetro.api.request.ApiRequest;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class CreateRoomRequest extends ApiRequest<CreateRoomResponse> {

	public CreateRoomRequest(CreateRoomParam param, ApiCallback<CreateRoomResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
