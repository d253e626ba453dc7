/*
 * Touch handler that leaves the player when a touch ends. On the first ACTION_UP it pauses the
 * video, sets RESULT_OK, opens MainActivity if extra_after_to_main is set, and finishes.
 */
package im.velnetro.colorful.video;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import im.velnetro.colorful.activity.MainActivity;

class TouchExitListener implements View.OnTouchListener {
	final VideoPlayerActivity activity;

	TouchExitListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// Shares the finishing flag with ErrorExitListener, so only the first exit path runs.
			if (!activity.finishing) {
				activity.finishing = true;
				activity.videoView.pause();
				activity.setResult(Activity.RESULT_OK);
				if (activity.getIntent().getBooleanExtra("extra_after_to_main", false)) {
					Intent intent = new Intent(activity, MainActivity.class);
					activity.startActivity(intent);
				}
				activity.finish();
			}
			break;
		}
		// Returning true for every action consumes the whole gesture, which the view needs in
		// order to deliver ACTION_UP here at all.
		return true;
	}
}
