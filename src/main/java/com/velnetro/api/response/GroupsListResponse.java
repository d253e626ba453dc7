/*
 * Reads the groups key straight into GroupChatListItem entries from the db bean package, so that
 * bean type is what the reply is parsed into.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import im.velnetro.colorful.db.bean.GroupChatListItem;
import java.util.List;

public class GroupsListResponse extends BaseResponse {

	@SerializedName("groups")
	private List<GroupChatListItem> groups;

	public List<GroupChatListItem> getGroups() {
		return groups;
	}
}
