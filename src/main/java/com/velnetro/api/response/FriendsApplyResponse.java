/*
 * Has the same single roleFriend field as FriendsAcceptResponse, yet is a separate class, so
 * neither can be assigned to the other.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.RoleFriend;

public class FriendsApplyResponse extends BaseResponse {

	/**
     * 申请好友成功返回：”roleFriend”对象
     */

	@SerializedName("roleFriend")
	private RoleFriend roleFriend;

	public FriendsApplyResponse() {
	}

	public RoleFriend getRoleFriend() {
		return this.roleFriend;
	}

	public void setRoleFriend(RoleFriend roleFriend) {
		this.roleFriend = roleFriend;
	}
}
