package im.velnetro.colorful.bean;

import java.io.Serializable;

/**
 * A member of a group chat as the IM server lists it.
 */
public class GroupChatMember implements Serializable {

	private static final long serialVersionUID = 1L;

	public long uid;
	public long rid;
	public String nick_name;
	public String avatar;
}
