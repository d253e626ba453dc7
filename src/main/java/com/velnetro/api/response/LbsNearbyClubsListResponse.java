/*
 * Maps the locations key to LocationClub entries; the same key holds other element types in the
 * pigeon and user lists.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.LocationClub;
import java.util.List;

public class LbsNearbyClubsListResponse extends BaseResponse {

	@SerializedName("locations")
	private List<LocationClub> locations;

	public List<LocationClub> getLocations() {
		return locations;
	}
}
