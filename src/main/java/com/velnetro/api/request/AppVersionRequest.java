/*
 * Types ApiRequest to AppVersionCheckResponse, so the success callback gets the answer to an
 * AppVersionParam call already parsed into that class.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.AppVersionCheckResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class AppVersionRequest extends ApiRequest<AppVersionCheckResponse> {

	public AppVersionRequest(AppVersionParam param, ApiCallback<AppVersionCheckResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
