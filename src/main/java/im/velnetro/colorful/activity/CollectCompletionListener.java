/*
 * Stops the voice view's animation when a collected voice clip finishes playing, so the playing
 * indicator ends with the audio.
 */
package im.velnetro.colorful.activity;

import android.media.MediaPlayer;

/**
 * 语音播放完成的回调
 *
 *
 */
class CollectCompletionListener implements MediaPlayer.OnCompletionListener {
    final CollectActivity activity;

    CollectCompletionListener(CollectActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.voiceView.stopAnimation();
    }
}
