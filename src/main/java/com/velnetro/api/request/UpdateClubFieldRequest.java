/*
 * Pairs an UpdateClubFieldParams with callbacks typed for ClubsUpdateNameResponse, handing all
 * three unchanged to the ApiRequest constructor.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubsUpdateNameResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class UpdateClubFieldRequest extends ApiRequest<ClubsUpdateNameResponse> {

	public UpdateClubFieldRequest(UpdateClubFieldParams param, ApiCallback<ClubsUpdateNameResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
