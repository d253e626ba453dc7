package im.velnetro.colorful.db.bean;

/**
 * A row of the group chat list: a group chat of the current role.
 */
public class GroupChatListItem {

	private String channelId;
	private String name;
	private String avatar;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
