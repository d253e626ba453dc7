// Stand-in for the maker's ffmpeg wrapper (can't be had): told whether LiveClient.load made the
// encoder ready. Both calls come before load returns.
package im.velnetro.ffmpeg;

public abstract class FfmpegLoadListener {

	public void onSuccess() {
	}

	public abstract void onFailure();
}
