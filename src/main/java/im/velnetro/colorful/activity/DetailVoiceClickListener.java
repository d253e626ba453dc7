/*
 * Play and stop toggle for the detail voice view. A tap while playing stops the player and the
 * animation; otherwise it plays the bean's voice URL, which becomes a local file path after a
 * download.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.View.OnClickListener;

class DetailVoiceClickListener implements OnClickListener {

	final DetailHandler handler;
	
	DetailVoiceClickListener(DetailHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View view) {
		if (handler.activity.mediaPlayer != null && handler.activity.mediaPlayer.isPlaying()) {
			handler.activity.mediaPlayer.stop();
			handler.activity.voiceView.stopAnimation();
		} else {
			handler.activity.playVoice(handler.activity.collectBean.getVoiceUrl());
		}
	}

}
