// Stand-in for the maker's media library (can't be had): callbacks of one command run by
// LiveClient.send, on LiveClient's worker thread: onStart, then onSuccess or onFailure, then onFinish.
package im.velnetro.media;

public abstract class CommandResponseHandler {

	public void onStart() {
	}

	/** @param message the path of the file the command wrote */
	public void onSuccess(String message) {
	}

	public void onFailure(String message) {
	}

	public void onFinish() {
	}
}
