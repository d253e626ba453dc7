/*
 * Once the media is prepared, starts playback. In no-control mode it sizes the video to
 * center-crop its container. Otherwise it switches the play button icon and starts the progress
 * loop with message 1.
 */
package im.velnetro.colorful.video;

import android.media.MediaPlayer;
import android.view.View;

import im.velnetro.colorful.R;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoPlayerActivity activity;

	VideoPreparedListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.videoView.start();
		if (activity.noControl) {
			View container = activity.findViewById(R.id.activity_play_video_container);
			activity.videoView.computeCenterCrop(mp.getVideoWidth(), mp.getVideoHeight(),container.getWidth(), container.getHeight());
		} else {
			activity.playButton.setImageResource(R.drawable.video_stop);
			// Sent after start, so ProgressHandler finds the video playing and keeps rescheduling
			// itself.
			activity.handler.sendEmptyMessage(1);
		}
	}
}
