// Stand-in for the maker's media library (can't be had): thrown by UrlBuilder when a command
// can't be built from what it was given.
package im.velnetro.media.exception;

public class NetException extends Exception {

	public NetException(String message) {
		super(message);
	}
}
