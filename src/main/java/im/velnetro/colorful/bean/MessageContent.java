package im.velnetro.colorful.bean;

/**
 * The content of an IM message: channel, sender and body.
 */
public class MessageContent {

	/** Creation time in milliseconds; identifies the message until the server gave it an id */
	public long tempID;
	public String cid;
	public MessageSender sender;
	public MessageBody body;
}
