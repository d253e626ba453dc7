/*
 * Pairs WatchingRequest params with callbacks and defines WatchingResponse, the reply type
 * WatchingRequest names, which Gson fills from the users key.
 */
package com.velnetro.api.request;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

import java.util.List;

public class WatchingRequester extends ApiRequest<WatchingRequester.WatchingResponse> {

	public WatchingRequester(WatchingRequest param, ApiCallback<WatchingResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}

	public static class WatchingResponse extends BaseResponse {

		@SerializedName("users")
		private List<UserRole> users;

		/**
		 * Returns null, not an empty list, when the reply has no users key.
		 */
		public List<UserRole> getUsers() {
			return users;
		}
	}
}
