/*
 * Handler that drives the player's progress display with message 1. Each message updates the
 * progress and, while the video plays and no seek is under way, schedules the next one a second
 * later.
 */
package im.velnetro.colorful.video;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final VideoPlayerActivity activity;

	ProgressHandler(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.updateProgress();
			// keep refreshing once a second while playing and not seeking
			if (!activity.seeking) {
				// Once playback pauses or stops, the loop ends. Whatever resumes playback must
				// send message 1 again, as ResumeOnCancelListener and VideoPreparedListener do.
				if (activity.videoView.isPlaying()) {
					sendMessageDelayed(obtainMessage(1),
							1000L);
				}
			}
			break;
		}
	}
}
