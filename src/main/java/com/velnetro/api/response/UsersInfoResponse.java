/*
 * Holds the answer's account object; AccountInfoCallback passes it to showAccountInfo when
 * isSuccess holds.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.Account;

public class UsersInfoResponse extends BaseResponse {

	@SerializedName("account")
	private Account account;

	public Account getAccount() {
		return account;
	}
}
