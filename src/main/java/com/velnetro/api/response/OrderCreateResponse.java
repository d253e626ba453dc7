/*
 * Reads order_str as a String and returns it unchanged; null if the key is absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

public class OrderCreateResponse extends BaseResponse {

	@SerializedName("order_str")
	private String orderStr;

	public String getOrderStr() {
		return orderStr;
	}
}
