/*
 * Wraps a CreateClubParams and both callbacks in ApiRequest, typed to ClubsCreateResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubsCreateResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class CreateClubRequest extends ApiRequest<ClubsCreateResponse> {

	public CreateClubRequest(CreateClubParams param, ApiCallback<ClubsCreateResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
