/*
 * Maps the fans key to RolesFollower entries, the element type FriendshipsFollowsResponse also
 * uses; null when absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.RolesFollower;

import java.util.List;

public class FriendshipsFansResponse extends BaseResponse {

	@SerializedName("fans")
	private List<RolesFollower> fans;

	public List<RolesFollower> getFans() {
		return fans;
	}
}
