/*
 * Dialog button in ChatActivity that deletes one message from MessageDao and from the activity's
 * messages list, then redraws the list.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

/**
 * Deletes the long-pressed message from the store and the list.
 */
class DeleteMessageListener implements View.OnClickListener {

    final ChatActivity activity;
    final ButtonDialogBuilder dialog;
    final MessageObj message;

    DeleteMessageListener(ChatActivity activity, ButtonDialogBuilder dialog, MessageObj message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The stored row is found by role id, conversation id and temp id; the in-memory entry is
        // removed by equals.
        MessageDao.deleteMessage(message.myRoleId, message.content.cid, message.content.tempID);
        activity.messages.remove(message);
        // Runs after the removal, so it sees the list without this message, and before the redraw.
        activity.updateLastMessageId();
        activity.adapter.notifyDataSetChanged();
    }
}
