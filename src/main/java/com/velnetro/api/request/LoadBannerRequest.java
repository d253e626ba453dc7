/*
 * Parameters for banners/list, read into BannersListResponse; the one field is a type, held as a
 * long and stored as decimal text, so 1 becomes "1".
 */
package com.velnetro.api.request;

import com.velnetro.api.response.BannersListResponse;

public class LoadBannerRequest extends BaseApiParam {

	public LoadBannerRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return BannersListResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "banners/list";
	}

	public void setType(long value) {
		setParam("type", String.valueOf(value));
	}
}
