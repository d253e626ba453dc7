/*
 * Maps the members key to ClubMember entries, the same element type ClubsMembersResponse reads;
 * null when absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.ClubMember;
import java.util.List;

public class GroupsMembersResponse extends BaseResponse {

	@SerializedName("members")
	private List<ClubMember> members;

	public List<ClubMember> getMembers() {
		return members;
	}
}
