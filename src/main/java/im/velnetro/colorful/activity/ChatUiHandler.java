package im.velnetro.colorful.activity;

import android.os.Handler;

/**
 * Uses the looper of the thread that constructs it. It handles no messages itself; runnables of
 * the send results are posted to it.
 */
class ChatUiHandler extends Handler {

    final ChatActivity activity;

    ChatUiHandler(ChatActivity activity) {
        super();
        this.activity = activity;
    }
}
