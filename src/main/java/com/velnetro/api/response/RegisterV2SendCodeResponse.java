/*
 * Reads the status key into an Integer through getStauts; null, not 0, when the key is absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

public class RegisterV2SendCodeResponse extends BaseResponse {

	@SerializedName("status")
	private Integer stauts;

	public Integer getStauts() {
		return stauts;
	}
}
