/*
 * Maps the friends key to a list of RoleFriend, which is null rather than empty when the key is
 * absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.RoleFriend;

import java.util.List;

public class FriendsAllResponse extends BaseResponse {

	@SerializedName("friends")
	private List<RoleFriend> friends;

	public List<RoleFriend> getFriends() {
		return friends;
	}
}
