/*
 * Maps locations to LocationPigeon entries; the key name is shared with other location replies,
 * and only the element type differs.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.LocationPigeon;
import java.util.List;

public class LbsNearbyPigeonsListResponse extends BaseResponse {

	@SerializedName("locations")
	private List<LocationPigeon> locations;

	public List<LocationPigeon> getLocations() {
		return locations;
	}
}
