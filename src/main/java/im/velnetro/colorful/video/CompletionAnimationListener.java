/*
 * When playback completes while the controls are hidden, brings them back. The top bar slides down
 * and, unless a download is running, the bottom bar slides up, each over 400 ms.
 */
package im.velnetro.colorful.video;

import android.media.MediaPlayer;
import android.view.View;

class CompletionAnimationListener implements MediaPlayer.OnCompletionListener {
	final VideoPlayerActivity activity;

	CompletionAnimationListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Only the Hide state reacts; Idle or Show leave the bars untouched.
		if (activity.controlState == ControlState.Hide) {
			// Set to Idle at once, so the state is no longer Hide while the slide-in runs; the
			// listener on the top bar's animation acts when that animation ends.
			activity.controlState = ControlState.Idle;
			activity.topBar.setVisibility(View.VISIBLE);
			if (!activity.downloading) {
				activity.bottomBar.setVisibility(View.VISIBLE);
				com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.SlideInUp).duration(400L).playOn(activity.bottomBar);
			}
			com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.SlideInDown).withListener(activity.showControlsListener).duration(400L).playOn(activity.topBar);
		}
	}
}
