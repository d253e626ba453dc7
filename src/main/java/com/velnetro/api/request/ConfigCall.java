/*
 * Hands a ConfigRequest and its two callbacks to ApiRequest, so the config reply arrives typed as
 * GetResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.GetResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class ConfigCall extends ApiRequest<GetResponse> {

	public ConfigCall(ConfigRequest param, ApiCallback<GetResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
