/*
 * Parameters for interests/search, read into InterestsSearchResponse; the search term is set
 * through setInterestName and stored under the key interest_name, as given.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.InterestsSearchResponse;

public class InterestSearchRequest extends BaseApiParam {

	public InterestSearchRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return InterestsSearchResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "interests/search";
	}

	public void setInterestName(String value) {
		setParam("interest_name", value);
	}
}
