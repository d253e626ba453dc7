/*
 * Media player error handler that leaves the player. On the first error it sets RESULT_OK, opens
 * MainActivity if extra_after_to_main is set, and finishes.
 */
package im.velnetro.colorful.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import im.velnetro.colorful.activity.MainActivity;

class ErrorExitListener implements MediaPlayer.OnErrorListener {
	final VideoPlayerActivity activity;

	ErrorExitListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// The finishing flag is shared with TouchExitListener and keeps a later error or touch
		// from repeating the result and the start.
		if (!activity.finishing) {
			activity.finishing = true;
			activity.setResult(Activity.RESULT_OK);
			if (activity.getIntent().getBooleanExtra("extra_after_to_main", false)) {
				Intent intent = new Intent(activity, MainActivity.class);
				activity.startActivity(intent);
			}
			activity.finish();
		}
		// Returning true marks the error as handled, so MediaPlayer does not also call the
		// completion listener.
		return true;
	}
}
