package im.velnetro.colorful.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The IM server's answer to adding members to a group chat.
 */
public class MessageGroupMembersAddResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public int code;
	public List<GroupChatMember> append_members;
}
