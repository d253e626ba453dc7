/*
 * Hands a ClubMemberInviteParams and its success and error callbacks unchanged to ApiRequest, so
 * replies are typed as ClubMemberInviteResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ClubMemberInviteResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class ClubMemberInviteRequest extends ApiRequest<ClubMemberInviteResponse> {

	public ClubMemberInviteRequest(ClubMemberInviteParams param, ApiCallback<ClubMemberInviteResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
