/*
 * MediaPlayer completion listener that ChatActivity uses for voice messages. It chains playback:
 * each finished voice asks the activity for the next unread voice after the one just played.
 */
package im.velnetro.colorful.activity;

import android.media.MediaPlayer;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.widget.VoiceImageView;

/**
 * When a voice ends, its animation stops and the next unread voice after it plays, marked read.
 */
class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

    final ChatActivity activity;
    final VoiceImageView voiceView;
    final MessageObj message;

    VoiceCompletionListener(ChatActivity activity, VoiceImageView voiceView, MessageObj message) {
        this.activity = activity;
        this.voiceView = voiceView;
        this.message = message;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The view may be null, as in the chained call below, which passes none.
        if (voiceView != null) {
            voiceView.stopAnimation();
        }
        MessageObj next = activity.findNextUnreadVoice(message);
        if (next != null) {
            // The voice is marked read, stored and redrawn before it plays, so the list no longer
            // shows it as unread.
            next.isUnRead = false;
            MessageDao.updateReadState(next);
            activity.adapter.notifyDataSetChanged();
            activity.playVoice(next, null);
        }
    }
}
