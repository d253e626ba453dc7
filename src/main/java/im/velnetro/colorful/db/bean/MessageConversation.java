/*
 * Mutable holder for one conversation row, with a getter and setter per field and no logic; no
 * field is derived from another. The latest message is kept as three separate values (time,
 * description and type), which callers must update together. Per-row settings such as notify, pin
 * order and draft sit beside them.
 */
package im.velnetro.colorful.db.bean;

/**
 * One row of the conversation list: a chat, group, club or system channel seen by one of my roles.
 */
public class MessageConversation {

	private long id;
	private long roleId;
	private String channelId;
	private String name;
	private String avatar;
	/** 1 single chat, 2 group chat, 3 club, 4 live video */
	private int type;
	/**
	 * latestMsgTime, latestMsgDesc and latestMsgType are independent fields, so setting one leaves
	 * the others as they were.
	 */
	private long latestMsgTime;
	private String latestMsgDesc;
	private int latestMsgType;
	/**
	 * A plain count set whole by the caller; the class has no increment or reset of its own.
	 */
	private int unreadNumber;
	/**
	 * The only field with a non-default initial value: a new row has notifications on until
	 * setIsNotify(false) is called.
	 */
	private boolean isNotify = true;
	/** 0 not pinned; a larger order is shown higher */
	private int topOrder;
	private String draft;
	/**
	 * A single String that nothing here parses. isMentioned is stored apart from it rather than
	 * derived from it, so the two can disagree unless callers set both.
	 */
	private String atMsgIdList;
	private boolean isMentioned;
	/**
	 * A second role id beside roleId; the two are set separately and may differ.
	 */
	private long receiveRoleId;
	/** 1 when I am no longer in the channel */
	private int existInChannelStatus;
	private boolean isGroupSavedToContactList;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getRoleId() {
		return roleId;
	}

	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}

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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getLatestMsgTime() {
		return latestMsgTime;
	}

	public void setLatestMsgTime(long latestMsgTime) {
		this.latestMsgTime = latestMsgTime;
	}

	public String getLatestMsgDesc() {
		return latestMsgDesc;
	}

	public void setLatestMsgDesc(String latestMsgDesc) {
		this.latestMsgDesc = latestMsgDesc;
	}

	public int getLatestMsgType() {
		return latestMsgType;
	}

	public void setLatestMsgType(int latestMsgType) {
		this.latestMsgType = latestMsgType;
	}

	public int getUnreadNumber() {
		return unreadNumber;
	}

	public void setUnreadNumber(int unreadNumber) {
		this.unreadNumber = unreadNumber;
	}

	public boolean getIsNotify() {
		return isNotify;
	}

	public void setIsNotify(boolean isNotify) {
		this.isNotify = isNotify;
	}

	public int getTopOrder() {
		return topOrder;
	}

	public void setTopOrder(int topOrder) {
		this.topOrder = topOrder;
	}

	public String getDraft() {
		return draft;
	}

	public void setDraft(String draft) {
		this.draft = draft;
	}

	public String getAtMsgIdList() {
		return atMsgIdList;
	}

	public void setAtMsgIdList(String atMsgIdList) {
		this.atMsgIdList = atMsgIdList;
	}

	public boolean getIsMentioned() {
		return isMentioned;
	}

	public void setIsMentioned(boolean isMentioned) {
		this.isMentioned = isMentioned;
	}

	public long getReceiveRoleId() {
		return receiveRoleId;
	}

	public void setReceiveRoleId(long receiveRoleId) {
		this.receiveRoleId = receiveRoleId;
	}

	public int getExistInChannelStatus() {
		return existInChannelStatus;
	}

	public void setExistInChannelStatus(int existInChannelStatus) {
		this.existInChannelStatus = existInChannelStatus;
	}

	public boolean getIsGroupSavedToContactList() {
		return isGroupSavedToContactList;
	}

	public void setIsGroupSavedToContactList(boolean isGroupSavedToContactList) {
		this.isGroupSavedToContactList = isGroupSavedToContactList;
	}
}
