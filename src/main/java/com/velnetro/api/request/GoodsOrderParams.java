package com.velnetro.api.request;

import com.velnetro.api.response.OrderCreateResponse;

/**
 * Orders one goods item; the order stays unpaid until the payment service confirms it.
 */
public class GoodsOrderParams extends BaseApiParam {

	public GoodsOrderParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return OrderCreateResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "order/create";
	}

	public void setGoodsId(Long value) {
		setParam("goods_id", value != null ? String.valueOf(value) : null);
	}
}
