/*
 * Maps the clubs key to a list of Club; the getter returns null when the key is absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.Club;
import java.util.List;

public class ClubNameSearchResponse extends BaseResponse {

	@SerializedName("clubs")
	private List<Club> clubs;

	public List<Club> getClubs() {
		return clubs;
	}
}
