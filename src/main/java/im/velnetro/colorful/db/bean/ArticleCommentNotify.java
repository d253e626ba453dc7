/*
 * Stores one notice about a comment for my role toRid. It holds the comment's id, the sender's id,
 * name and image, a title, content, description text, key point and image, two counters and the
 * comment time. Only plain getters and setters follow, with no checks, so string fields may be
 * null and numbers 0 until set.
 */
package im.velnetro.colorful.db.bean;

/**
 * A notice about a comment on an article, to my role.
 */
public class ArticleCommentNotify {

	/**
	 * id and commentId are separate longs, so the notice and the comment it refers to are
	 * identified independently.
	 */
	private long id;
	private long toRid;
	private long commentId;
	/**
	 * type is a bare int; no values for it are defined in this class.
	 */
	private int type;
	private long senderId;
	private String senderName;
	private String senderImg;
	private String title;
	private String content;
	private String notifyDesc;
	private String keyPoint;
	private String image;
	/**
	 * totalComment and weight are ints set as received; nothing here keeps them non-negative or in
	 * any range.
	 */
	private int totalComment;
	private int weight;
	/**
	 * commentTime is a long with no unit fixed here; compare it only with times from the same
	 * source.
	 */
	private long commentTime;
	/**
	 * isRead defaults to false, so a new notice counts as unread until setIsRead(true).
	 */
	private boolean isRead;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getToRid() {
		return toRid;
	}

	public void setToRid(long toRid) {
		this.toRid = toRid;
	}

	public long getCommentId() {
		return commentId;
	}

	public void setCommentId(long commentId) {
		this.commentId = commentId;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getKeyPoint() {
		return keyPoint;
	}

	public void setKeyPoint(String keyPoint) {
		this.keyPoint = keyPoint;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getTotalComment() {
		return totalComment;
	}

	public void setTotalComment(int totalComment) {
		this.totalComment = totalComment;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public long getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(long commentTime) {
		this.commentTime = commentTime;
	}

	public boolean getIsRead() {
		return isRead;
	}

	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}
}
