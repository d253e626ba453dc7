// Stand-in for the maker's ffmpeg wrapper (can't be had): thrown by LiveClient.load when the
// encoder can't be made ready at all.
package im.velnetro.ffmpeg.exceptions;

public class FfmpegException extends Exception {

	public FfmpegException(String message) {
		super(message);
	}
}
