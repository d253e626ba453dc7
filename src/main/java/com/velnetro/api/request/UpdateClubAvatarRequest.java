/*
 * Pairs an UpdateClubAvatarParams with callbacks typed for ClubsUpdateAvatarResponse, handing all
 * three unchanged to the ApiRequest constructor.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubsUpdateAvatarResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class UpdateClubAvatarRequest extends ApiRequest<ClubsUpdateAvatarResponse> {

	public UpdateClubAvatarRequest(UpdateClubAvatarParams param, ApiCallback<ClubsUpdateAvatarResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
