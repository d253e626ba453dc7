/*
 * Call type for a group's member list: it passes a GroupMemberListParams and callbacks typed to
 * GroupsMembersResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.GroupsMembersResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class GroupMemberListRequest extends ApiRequest<GroupsMembersResponse> {

	public GroupMemberListRequest(GroupMemberListParams param, ApiCallback<GroupsMembersResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
