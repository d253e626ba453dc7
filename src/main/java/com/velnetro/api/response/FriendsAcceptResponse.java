/*
 * Holds a reply whose one body field is a RoleFriend object under the key roleFriend; Gson leaves
 * it null if the key is missing.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.RoleFriend;

public class FriendsAcceptResponse extends BaseResponse {

	/**
     * {“roleFriend”:{#<RoleFriend>}}
     */

	@SerializedName("roleFriend")
	private RoleFriend roleFriend;

	public FriendsAcceptResponse() {
	}

	public RoleFriend getRoleFriend() {
		return this.roleFriend;
	}

	public void setRoleFriend(RoleFriend roleFriend) {
		this.roleFriend = roleFriend;
	}
}
