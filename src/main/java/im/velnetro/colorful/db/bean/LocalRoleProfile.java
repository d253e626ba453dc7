/*
 * Mutable holder that pairs one of my roles (myRoleId) with another role (roleId) and keeps that
 * role's profile as one string. The nickname is stored apart from profileStr, and nothing here
 * keeps the two in step.
 */
package im.velnetro.colorful.db.bean;

/**
 * Another role's profile as one of my roles last loaded it (the API's JSON).
 */
public class LocalRoleProfile {

	private long myRoleId;
	private long roleId;
	private String roleNickName;
	private String profileStr;

	public long getMyRoleId() {
		return myRoleId;
	}

	public void setMyRoleId(long myRoleId) {
		this.myRoleId = myRoleId;
	}

	public long getRoleId() {
		return roleId;
	}

	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}

	public String getRoleNickName() {
		return roleNickName;
	}

	public void setRoleNickName(String roleNickName) {
		this.roleNickName = roleNickName;
	}

	public String getProfileStr() {
		return profileStr;
	}

	public void setProfileStr(String profileStr) {
		this.profileStr = profileStr;
	}
}
