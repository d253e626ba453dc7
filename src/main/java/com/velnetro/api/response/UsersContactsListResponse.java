/*
 * Gson fills contacts from the JSON array of the same name; without that key the getter returns
 * null.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.UserContacts;

import java.util.List;

public class UsersContactsListResponse extends BaseResponse {

	@SerializedName("contacts")
	private List<UserContacts> contacts;

	public List<UserContacts> getContacts() {
		return contacts;
	}
}
