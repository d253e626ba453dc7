package im.velnetro.colorful.bean;

/**
 * The IM server's plain answer: a code (200 for success) and a message.
 */
public class MessageStatus {

	public int code;
	public String msg;
}
