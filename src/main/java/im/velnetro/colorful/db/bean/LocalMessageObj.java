/*
 * Mutable holder for one locally made message, with getter and setter pairs only and no derived
 * values.
 */
package im.velnetro.colorful.db.bean;

/**
 * A message made on this device (a system notice in a chat), stored beside the received ones.
 */
public class LocalMessageObj {

	private long id;
	private long myRoleId;
	private String cid;
	private String text;
	private int type;
	/**
	 * date and time are two separate long fields. Nothing here derives one from the other, so
	 * callers must set both.
	 */
	private long date;
	private long time;
	/**
	 * Both flags are primitives and start false. A new message neither shows its send time nor
	 * counts as unread until they are set.
	 */
	private boolean isShowSendTime;
	private boolean isUnRead;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getMyRoleId() {
		return myRoleId;
	}

	public void setMyRoleId(long myRoleId) {
		this.myRoleId = myRoleId;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean getIsShowSendTime() {
		return isShowSendTime;
	}

	public void setIsShowSendTime(boolean isShowSendTime) {
		this.isShowSendTime = isShowSendTime;
	}

	public boolean getIsUnRead() {
		return isUnRead;
	}

	public void setIsUnRead(boolean isUnRead) {
		this.isUnRead = isUnRead;
	}
}
