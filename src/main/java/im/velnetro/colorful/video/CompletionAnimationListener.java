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
		// Acts only when controls are hidden; the bottom bar stays hidden while a download runs.
		if (activity.controlState == ControlState.Hide) {
			activity.controlState = ControlState.Idle;
			activity.topBar.setVisibility(View.VISIBLE);
			if (!activity.downloading) {
				activity.bottomBar.setVisibility(View.VISIBLE);
				com.b.a.a.c_2.a(com.b.a.a.b_2.SlideInUp).a(400L).a(activity.bottomBar);
			}
			com.b.a.a.c_2.a(com.b.a.a.b_2.SlideInDown).a(activity.hideListener).a(400L).a(activity.topBar);
		}
	}
}
