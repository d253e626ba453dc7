/*
 * Passes a ClubLeaveParam and both callbacks straight to ApiRequest, so replies arrive typed as
 * ClubsMembersLeaveResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubsMembersLeaveResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class ClubLeaveRequest extends ApiRequest<ClubsMembersLeaveResponse> {

	public ClubLeaveRequest(ClubLeaveParam param, ApiCallback<ClubsMembersLeaveResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
