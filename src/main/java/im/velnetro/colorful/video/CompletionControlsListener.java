/*
 * On playback completion, finishes the player at once when the launch intent set extra_can_skip.
 * Otherwise it shows the finish text plus the share and skip buttons.
 */
package im.velnetro.colorful.video;

import android.media.MediaPlayer;
import android.view.View;

import im.velnetro.colorful.R;

class CompletionControlsListener implements MediaPlayer.OnCompletionListener {
	final VideoPlayerActivity activity;

	CompletionControlsListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The extra defaults to false, so an intent without it gets the end screen.
		if (!activity.getIntent().getBooleanExtra("extra_can_skip", false)) {
			activity.findViewById(R.id.activity_play_video_finish_text).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.activity_play_video_share_button).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.activity_play_video_skip_button).setVisibility(View.VISIBLE);
			// The activity itself is the click listener, so its onClick must handle the skip
			// button id.
			activity.findViewById(R.id.activity_play_video_skip_button).setOnClickListener(activity);
		} else {
			activity.finishActivity();
		}
	}
}
