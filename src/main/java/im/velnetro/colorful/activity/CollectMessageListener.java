/*
 * Menu button handler for one chat message: it closes the button dialog and then passes its
 * message to ChatActivity.collectMessage.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

/**
 * Collects the long-pressed message.
 */
class CollectMessageListener implements View.OnClickListener {

    final ChatActivity activity;
    final ButtonDialogBuilder dialog;
    /**
     * Captured when the menu was built, so the click acts on this message and not on any later
     * selection.
     */
    final MessageObj message;

    CollectMessageListener(ChatActivity activity, ButtonDialogBuilder dialog, MessageObj message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.collectMessage(message);
    }
}
