/*
 * Pairs an UpdateClubDescParams with callbacks typed for ClubsUpdateDescResponse, handing all
 * three unchanged to the ApiRequest constructor.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubsUpdateDescResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class UpdateClubDescRequest extends ApiRequest<ClubsUpdateDescResponse> {

	public UpdateClubDescRequest(UpdateClubDescParams param, ApiCallback<ClubsUpdateDescResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
