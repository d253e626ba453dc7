/*
 * Call type for a club announcement update: it passes a PublishClubRequestBuilder and callbacks
 * typed to ClubsUpdateAnnouncementResponse unchanged to ApiRequest, with no logic of its own.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubsUpdateAnnouncementResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class PublishClubRequest extends ApiRequest<ClubsUpdateAnnouncementResponse> {

	public PublishClubRequest(PublishClubRequestBuilder param, ApiCallback<ClubsUpdateAnnouncementResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
