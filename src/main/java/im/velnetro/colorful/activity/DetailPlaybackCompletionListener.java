/*
 * When voice playback ends, stops the animation of the voice view stored on CollectDetailActivity
 * so the icon stops showing playback.
 */
package im.velnetro.colorful.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class DetailPlaybackCompletionListener implements OnCompletionListener {

	final CollectDetailActivity activity;
	
	DetailPlaybackCompletionListener(CollectDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.voiceView.stopAnimation();
	}

}
