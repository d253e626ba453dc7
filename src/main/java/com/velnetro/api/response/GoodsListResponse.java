/*
 * Maps the goods key to a list of goods objects; the getter returns null when the key is absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.goods;
import java.util.List;

public class GoodsListResponse extends BaseResponse {

	@SerializedName("goods")
	private List<goods> goods;

	public List<goods> getGoods() {
		return goods;
	}
}
