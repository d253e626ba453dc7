/*
 * Wraps a ClubListRequest parameter set and its two callbacks in ApiRequest, with
 * RolesClubListResponse as the reply type.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RolesClubListResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class ClubListTask extends ApiRequest<RolesClubListResponse> {

	public ClubListTask(ClubListRequest param, ApiCallback<RolesClubListResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
