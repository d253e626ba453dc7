/*
 * Describes the "collect/del" call, which names one collected item by its id; the reply is read
 * back as CollectDelResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.CollectDelResponse;

public class CollectDeleteParam extends BaseApiParam {

	public CollectDeleteParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return CollectDelResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "collect/del";
	}

	public void setCollectId(long value) {
		setParam("collect_id", String.valueOf(value));
	}
}
