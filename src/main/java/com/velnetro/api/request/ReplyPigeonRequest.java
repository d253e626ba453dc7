/*
 * Sends one pigeon id to "lbs/pigeons/destroy" and reads the reply as an
 * LbsPigeonsDestroyResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.LbsPigeonsDestroyResponse;

public class ReplyPigeonRequest extends BaseApiParam {

	public ReplyPigeonRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return LbsPigeonsDestroyResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "lbs/pigeons/destroy";
	}

	public void setPigeonId(long value) {
		// The long becomes its decimal text, so 805 is sent as "805".
		setParam("pigeon_id", String.valueOf(value));
	}
}
