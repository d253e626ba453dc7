/*
 * Mutable, Serializable holder for one club entry, with a getter and setter per field and no
 * logic. Among the identifying fields only roleid is a primitive. The id and every count, code and
 * time are boxed, so they stay null until set, and a caller that unboxes them must check for null
 * first.
 */
package im.velnetro.colorful.db.bean;

import java.io.Serializable;

/**
 * A club one of my roles belongs to, kept for the club list.
 */
public class LocalClub implements Serializable {

	/**
	 * Fixed stream version; changing it breaks reading LocalClub objects serialized before the
	 * change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so an entry can exist with a null id.
	 */
	private Long id;
	private long roleid;
	private String clubName;
	private String clubCode;
	private String clubDesc;
	private String announcement;
	private String imgPath;
	private String loc;
	/**
	 * memberNum and feedNum are Integer, so null means never set, which is distinct from a count
	 * of 0.
	 */
	private Integer memberNum;
	private Integer feedNum;
	private Integer type;
	private Integer status;
	/**
	 * createDate and addTime are separate Long values, and nothing here relates or orders them.
	 */
	private Long createDate;
	private Long addTime;
	/**
	 * Two separate Integer codes: clubRole and useRoleClubRole are set independently, and neither
	 * is checked here.
	 */
	private Integer clubRole;
	private Integer useRoleClubRole;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getRoleid() {
		return roleid;
	}

	public void setRoleid(long roleid) {
		this.roleid = roleid;
	}

	public String getClubName() {
		return clubName;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	public String getClubCode() {
		return clubCode;
	}

	public void setClubCode(String clubCode) {
		this.clubCode = clubCode;
	}

	public String getClubDesc() {
		return clubDesc;
	}

	public void setClubDesc(String clubDesc) {
		this.clubDesc = clubDesc;
	}

	public String getAnnouncement() {
		return announcement;
	}

	public void setAnnouncement(String announcement) {
		this.announcement = announcement;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public String getLoc() {
		return loc;
	}

	public void setLoc(String loc) {
		this.loc = loc;
	}

	public Integer getMemberNum() {
		return memberNum;
	}

	public void setMemberNum(Integer memberNum) {
		this.memberNum = memberNum;
	}

	public Integer getFeedNum() {
		return feedNum;
	}

	public void setFeedNum(Integer feedNum) {
		this.feedNum = feedNum;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Long createDate) {
		this.createDate = createDate;
	}

	public Long getAddTime() {
		return addTime;
	}

	public void setAddTime(Long addTime) {
		this.addTime = addTime;
	}

	public Integer getClubRole() {
		return clubRole;
	}

	public void setClubRole(Integer clubRole) {
		this.clubRole = clubRole;
	}

	public Integer getUseRoleClubRole() {
		return useRoleClubRole;
	}

	public void setUseRoleClubRole(Integer useRoleClubRole) {
		this.useRoleClubRole = useRoleClubRole;
	}
}
