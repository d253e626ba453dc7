package com.velnetro.api.request;

import com.velnetro.api.response.ClubsMembersResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

/**
 * Passes a ClubMembersParam and both callbacks straight to ApiRequest, so replies arrive typed as
 * ClubsMembersResponse.
 */
public class ClubMembersRequest extends ApiRequest<ClubsMembersResponse> {

	public ClubMembersRequest(ClubMembersParam param, ApiCallback<ClubsMembersResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
