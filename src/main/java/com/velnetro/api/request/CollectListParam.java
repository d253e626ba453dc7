/*
 * Describes the "collect/get" call, whose only paging value is since_id, and parses the reply as
 * CollectGetResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.CollectGetResponse;

public class CollectListParam extends BaseApiParam {

	public CollectListParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return CollectGetResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "collect/get";
	}

	public void setSinceId(long value) {
		setParam("since_id", String.valueOf(value));
	}
}
