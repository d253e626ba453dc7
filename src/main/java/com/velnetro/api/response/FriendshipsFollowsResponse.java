/*
 * Maps the follows key to RolesFollower entries, shared with FriendshipsFansResponse; the list is
 * null if the key is missing.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.RolesFollower;

import java.util.List;

public class FriendshipsFollowsResponse extends BaseResponse {

	@SerializedName("follows")
	private List<RolesFollower> follows;

	public List<RolesFollower> getFollows() {
		return follows;
	}
}
