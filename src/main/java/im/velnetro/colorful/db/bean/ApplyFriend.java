/*
 * Holds one request addressed to a role of mine. It records who sent it (uid, rid, nickName,
 * headImg, level, sex), the club when one is involved (cid, clubName), its message and verify
 * code, and its state (status, syscode, isRead). Only plain accessors follow, so the status values
 * in the class comment are not enforced here; any int is accepted.
 */
package im.velnetro.colorful.db.bean;
/**
 * A request sent to one of my roles: to be friends, to join a club, or a recommendation.
 * status: 1 waiting, 3 accepted.
 */
public class ApplyFriend {

	/**
	 * id is a String, unlike the long ids beside it, so two requests must be compared with equals,
	 * not ==.
	 */
	private String id;
	private long uid;
	private long rid;
	private long roleid;
	private long cid;
	/**
	 * clubName and cid stay null and 0 for requests that concern no club.
	 */
	private String clubName;
	private String nickName;
	private String headImg;
	private String message;
	private String verifyCode;
	private int level;
	private int sex;
	/**
	 * status defaults to 0, which is neither listed value, until setStatus is called.
	 */
	private int status;
	private int syscode;
	/**
	 * isRead defaults to false, so a new request counts as unread until setIsRead(true). Its
	 * accessors are getIsRead and setIsRead.
	 */
	private boolean isRead;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public long getRid() {
		return rid;
	}

	public void setRid(long rid) {
		this.rid = rid;
	}

	public long getRoleid() {
		return roleid;
	}

	public void setRoleid(long roleid) {
		this.roleid = roleid;
	}

	public long getCid() {
		return cid;
	}

	public void setCid(long cid) {
		this.cid = cid;
	}

	public String getClubName() {
		return clubName;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSyscode() {
		return syscode;
	}

	public void setSyscode(int syscode) {
		this.syscode = syscode;
	}

	public boolean getIsRead() {
		return isRead;
	}

	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}
}
