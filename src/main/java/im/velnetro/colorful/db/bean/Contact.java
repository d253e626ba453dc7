/*
 * Plain data holder for one contact row, with a getter and setter per field and no checks. It is
 * Serializable, so a whole instance can be passed or stored as a serialized object. Unset
 * primitive fields read as 0, while the boxed ones stay null.
 */
package im.velnetro.colorful.db.bean;
import java.io.Serializable;

/**
 * A friend (another user's role) of one of my roles.
 */
public class Contact implements Serializable {

	/**
	 * Fixed stream version; changing it makes Contact objects serialized before the change fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private long id;
	private long myRoleId;
	/**
	 * Boxed, so it can be null, and unboxing a null getUserId() result into a long throws
	 * NullPointerException.
	 */
	private Long userId;
	private String nickename;
	private String imgPath;
	private String title;
	private long interestId;
	private int level;
	private int sex;
	/**
	 * An int flag rather than a boolean, and the code here places no range on it.
	 */
	private int isChecked;
	private Long addtime;
	private Integer source;
	private Long birthdate;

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

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getNickename() {
		return nickename;
	}

	public void setNickename(String nickename) {
		this.nickename = nickename;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getInterestId() {
		return interestId;
	}

	public void setInterestId(long interestId) {
		this.interestId = interestId;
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

	public int getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(int isChecked) {
		this.isChecked = isChecked;
	}

	public Long getAddtime() {
		return addtime;
	}

	public void setAddtime(Long addtime) {
		this.addtime = addtime;
	}

	public Integer getSource() {
		return source;
	}

	public void setSource(Integer source) {
		this.source = source;
	}

	public Long getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(Long birthdate) {
		this.birthdate = birthdate;
	}
}
