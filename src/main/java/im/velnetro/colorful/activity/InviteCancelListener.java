/*
 * Click handler for the cancel button of the invite dialog over the group chat list; it dismisses
 * the dialog and leaves the list screen open for another choice.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Only closes the dialog; nothing is sent.
 */
class InviteCancelListener implements View.OnClickListener {

    final GroupChatListActivity activity;
    final ShareDialogBuilder dialog;

    InviteCancelListener(GroupChatListActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
