package im.velnetro.colorful.bean;

/**
 * A place sent in a chat or attached to a feed.
 */
public class Location {

	public double latitude;
	public double longitude;
	public String address;
}
