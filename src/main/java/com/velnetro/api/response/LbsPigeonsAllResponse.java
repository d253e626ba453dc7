/*
 * Maps the pigeons key to a list of Pigeon, left null rather than empty when the reply omits it.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.Pigeon;
import java.util.List;

public class LbsPigeonsAllResponse extends BaseResponse {

	@SerializedName("pigeons")
	private List<Pigeon> pigeons;

	public List<Pigeon> getPigeons() {
		return pigeons;
	}
}
