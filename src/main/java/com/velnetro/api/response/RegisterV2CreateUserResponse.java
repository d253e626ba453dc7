/*
 * Maps a registration reply with five keys: iid, interest_name, login_name, token and uid. Unlike
 * the other RegisterV2 replies here, its token comes under token rather than access_token, and it
 * carries no avatar or role lists.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

public class RegisterV2CreateUserResponse extends BaseResponse {

	@SerializedName("iid")
	private Long iid;

	@SerializedName("interest_name")
	private String interestName;

	@SerializedName("login_name")
	private String loginName;

	/**
	 * Bound to the key token, so code that reads access_token from the other replies will not find
	 * it here.
	 */
	@SerializedName("token")
	private String token;

	@SerializedName("uid")
	private Long uid;

	public RegisterV2CreateUserResponse() {
	}

	public Long getIid() {
		return this.iid;
	}

	public String getInterestName() {
		return this.interestName;
	}

	public String getLoginName() {
		return this.loginName;
	}

	public String getToken() {
		return this.token;
	}

	public Long getUid() {
		return this.uid;
	}

	public void setIid(Long iid) {
		this.iid = iid;
	}

	public void setInterestName(String interestName) {
		this.interestName = interestName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}
}
