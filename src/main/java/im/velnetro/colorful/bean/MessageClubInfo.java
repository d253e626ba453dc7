package im.velnetro.colorful.bean;

/**
 * The IM server's answer about a club channel.
 */
public class MessageClubInfo {

	public int code;
	public String channel_name;
	public String logo;
}
