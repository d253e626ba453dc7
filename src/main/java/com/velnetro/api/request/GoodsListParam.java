/*
 * Parameters for goods/list, read into GoodsListResponse; the one filter is a goods type, which is
 * stored as decimal text, so 3 becomes "3".
 */
package com.velnetro.api.request;

import com.velnetro.api.response.GoodsListResponse;

public class GoodsListParam extends BaseApiParam {

	public GoodsListParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return GoodsListResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "goods/list";
	}

	public void setGoodsType(int value) {
		setParam("goods_type", String.valueOf(value));
	}
}
