package im.velnetro.colorful.bean;

/**
 * One chat message as the IM client sends and receives it (JSON) and as the chat shows it.
 */
public class MessageObj {

	/** Server id, 0 until the server accepted the message */
	public long id;
	/** Row id of the stored message */
	public Long autoID;
	public Long myRoleId;
	public long date;
	/** 1 single chat, 2 group chat, 3 club */
	public int scope;
	public int flag;
	public boolean isUnRead;
	public MessageContent content;
}
