/*
 * Dialog button in ChatActivity: it puts message.content.body.text on the clipboard with the
 * activity's copied_to_clipboard string, then dismisses its dialog.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.R;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

/**
 * Copies the text of the long-pressed message.
 */
class CopyMessageListener implements View.OnClickListener {

    final ChatActivity activity;
    final ButtonDialogBuilder dialog;
    final MessageObj message;

    CopyMessageListener(ChatActivity activity, ButtonDialogBuilder dialog, MessageObj message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The text is read at click time from the message held since construction.
        AppHelper.copyToClipboard(message.content.body.text, activity.getString(R.string.copied_to_clipboard));
        dialog.dismiss();
    }
}
