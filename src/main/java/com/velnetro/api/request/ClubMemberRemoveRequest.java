/*
 * Hands a ClubMemberRemoveParam and its success and error callbacks unchanged to ApiRequest,
 * typing replies as ClubsMembersRemoveResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubsMembersRemoveResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class ClubMemberRemoveRequest extends ApiRequest<ClubsMembersRemoveResponse> {

	public ClubMemberRemoveRequest(ClubMemberRemoveParam param, ApiCallback<ClubsMembersRemoveResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
