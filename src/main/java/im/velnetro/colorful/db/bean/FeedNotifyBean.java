/*
 * Mutable holder for one notice tied to a feed, made only of getter and setter pairs that neither
 * check nor derive a value.
 */
package im.velnetro.colorful.db.bean;

/**
 * A notice about a feed of my role (a comment, a praise, a repost).
 */
public class FeedNotifyBean {

	private long id;
	private long rid;
	private long feedId;
	/**
	 * Two separate int codes follow: feedType describes the feed and type describes the notice,
	 * and neither is range-checked here.
	 */
	private int feedType;
	private int type;
	/**
	 * senderId, senderName and senderImg are stored as given, and nothing here keeps them in step
	 * with the sender's current profile.
	 */
	private long senderId;
	private String senderName;
	private String senderImg;
	private String content;
	private String notifyDesc;
	/**
	 * A plain long whose unit this class does not fix.
	 */
	private long time;
	/**
	 * Primitive, so a new instance starts as false and reads as unread until setIsRead(true) is
	 * called.
	 */
	private boolean isRead;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getRid() {
		return rid;
	}

	public void setRid(long rid) {
		this.rid = rid;
	}

	public long getFeedId() {
		return feedId;
	}

	public void setFeedId(long feedId) {
		this.feedId = feedId;
	}

	public int getFeedType() {
		return feedType;
	}

	public void setFeedType(int feedType) {
		this.feedType = feedType;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getSenderId() {
		return senderId;
	}

	public void setSenderId(long senderId) {
		this.senderId = senderId;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSenderImg() {
		return senderImg;
	}

	public void setSenderImg(String senderImg) {
		this.senderImg = senderImg;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getNotifyDesc() {
		return notifyDesc;
	}

	public void setNotifyDesc(String notifyDesc) {
		this.notifyDesc = notifyDesc;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean getIsRead() {
		return isRead;
	}

	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}
}
