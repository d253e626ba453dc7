/*
 * Parameters for interests/list; no field is set beyond the access token that BaseApiParam keeps,
 * and the reply is read into InterestsListResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.InterestsListResponse;

public class InterestListRequest extends BaseApiParam {

	public InterestListRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return InterestsListResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "interests/list";
	}
}
