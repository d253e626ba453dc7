/*
 * bind_state is boxed, so a missing key gives null rather than 0; BindInfoCallback checks for
 * that.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

public class UsersBindInfoResponse extends BaseResponse {

	@SerializedName("bind_state")
	private Integer bindState;

	public Integer getBindState() {
		return bindState;
	}
}
