package im.velnetro.colorful.db.bean;

/**
 * An unsent comment (a draft) of a role on a target: type 1 is a feed.
 */
public class CommentCache {

	private long roleId;
	private long targetId;
	private int type;
	private String content;

	public long getRoleId() {
		return roleId;
	}

	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}

	public long getTargetId() {
		return targetId;
	}

	public void setTargetId(long targetId) {
		this.targetId = targetId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
