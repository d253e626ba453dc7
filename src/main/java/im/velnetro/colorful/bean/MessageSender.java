package im.velnetro.colorful.bean;

/**
 * The sender of an IM message.
 */
public class MessageSender {

	public long uid;
	public Long roleID;
	public Long interestID;
	public String nick_name;
	public String avatar;
}
