package im.velnetro.colorful.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The IM server's answer about a group chat (created, or asked for): its channel and members.
 */
public class MessageGroupCreateResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public int code;
	public String id;
	public String channel_name;
	public String logo;
	/** uid of the group's owner */
	public long master;
	public List<GroupChatMember> members;
}
