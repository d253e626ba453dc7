/*
 * Call type for a group profile: it passes a FetchGroupRequest and callbacks typed to GroupProfile
 * unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import im.velnetro.colorful.activity.GroupProfile;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class FetchGroupRequester extends ApiRequest<GroupProfile> {

	public FetchGroupRequester(FetchGroupRequest param, ApiCallback<GroupProfile> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
