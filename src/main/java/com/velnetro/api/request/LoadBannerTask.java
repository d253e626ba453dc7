/*
 * Call type for banners: it passes a LoadBannerRequest and callbacks typed to BannersListResponse
 * unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.BannersListResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class LoadBannerTask extends ApiRequest<BannersListResponse> {

	public LoadBannerTask(LoadBannerRequest param, ApiCallback<BannersListResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
