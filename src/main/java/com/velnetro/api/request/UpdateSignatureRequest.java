/*
 * Ties UpdateSignatureParams to callbacks typed for RolesSignatureUpdateResponse, the same class
 * the params return from getResponseClazz, so the two must change together.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RolesSignatureUpdateResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class UpdateSignatureRequest extends ApiRequest<RolesSignatureUpdateResponse> {

	public UpdateSignatureRequest(UpdateSignatureParams param, ApiCallback<RolesSignatureUpdateResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
