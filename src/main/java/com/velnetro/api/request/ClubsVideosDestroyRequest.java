package com.velnetro.api.request;

import com.velnetro.api.response.ClubsVideosDestroyResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

/**
 * Hands a ClubsVideosDestroyParams and its two callbacks unchanged to ApiRequest, typing the reply
 * as ClubsVideosDestroyResponse.
 */
public class ClubsVideosDestroyRequest extends ApiRequest<ClubsVideosDestroyResponse> {

	public ClubsVideosDestroyRequest(ClubsVideosDestroyParams param, ApiCallback<ClubsVideosDestroyResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
