/*
 * Passes a ClubJoinParam and both callbacks straight to ApiRequest, so replies arrive typed as
 * ClubsMembersApplyResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubsMembersApplyResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class ClubJoinRequest extends ApiRequest<ClubsMembersApplyResponse> {

	public ClubJoinRequest(ClubJoinParam param, ApiCallback<ClubsMembersApplyResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
