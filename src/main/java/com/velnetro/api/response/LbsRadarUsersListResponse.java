/*
 * Maps locations to LocationRoles entries, as LbsNearbyUsersListResponse does, though the two
 * remain separate types; null when absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.LocationRoles;
import java.util.List;

public class LbsRadarUsersListResponse extends BaseResponse {

	@SerializedName("locations")
	private List<LocationRoles> locations;

	public List<LocationRoles> getLocations() {
		return locations;
	}
}
