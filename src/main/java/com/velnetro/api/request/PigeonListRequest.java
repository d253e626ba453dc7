/*
 * Parameters for lbs/pigeons/all; no field is set beyond the access token kept by BaseApiParam,
 * and the reply is read into LbsPigeonsAllResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.LbsPigeonsAllResponse;

public class PigeonListRequest extends BaseApiParam {

	public PigeonListRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return LbsPigeonsAllResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "lbs/pigeons/all";
	}
}
