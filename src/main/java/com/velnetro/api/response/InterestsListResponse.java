/*
 * Maps an interests list and a pass_num value; pass_num is a primitive int, so a missing key
 * leaves 0 while a missing list is null.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.Interest;
import java.util.List;

public class InterestsListResponse extends BaseResponse {

	@SerializedName("interests")
	private List<Interest> interests;

	@SerializedName("pass_num")
	private int passNum;

	public List<Interest> getInterests() {
		return interests;
	}

	public int getPassNum() {
		return passNum;
	}
}
