/*
 * Parameters for lbs/pigeons/create, read into LbsPigeonsCreateResponse: a position, the content
 * text and a life span in days.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.LbsPigeonsCreateResponse;

public class PigeonCreateParams extends BaseApiParam {

	public PigeonCreateParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return LbsPigeonsCreateResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "lbs/pigeons/create";
	}

	/**
	 * Longitude is a primitive and is always stored as text, while latitude below is boxed and may
	 * be null.
	 */
	public void setLongitude(double value) {
		setParam("longitude", String.valueOf(value));
	}

	public void setLatitude(Double value) {
		// A null latitude reaches setParam as null instead of the text "null".
		setParam("latitude", value != null ? String.valueOf(value) : null);
	}

	public void setContent(String value) {
		setParam("content", value);
	}

	/**
	 * Life days is boxed as well, so null is passed through, and 7 becomes "7".
	 */
	public void setLifeDays(Integer value) {
		setParam("life_days", value != null ? String.valueOf(value) : null);
	}
}
