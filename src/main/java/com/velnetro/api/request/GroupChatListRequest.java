/*
 * Call type for the group chat list: it passes a GroupChatListParams and callbacks typed to
 * GroupsListResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.GroupsListResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class GroupChatListRequest extends ApiRequest<GroupsListResponse> {

	public GroupChatListRequest(GroupChatListParams param, ApiCallback<GroupsListResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
