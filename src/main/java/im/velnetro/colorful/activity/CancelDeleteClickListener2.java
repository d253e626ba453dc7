/*
 * Cancel button of the delete confirmation dialog opened by ApplyFriendLongClickListener. Clicking
 * it dismisses the dialog and leaves the friend request list and database as they were.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class CancelDeleteClickListener2 implements android.view.View.OnClickListener {

    CancelDeleteClickListener2(ApplyFriendLongClickListener applyfriendlongclicklistener,
            ShareDialogBuilder sharedialogbuilder) {
        listener = applyfriendlongclicklistener;
        dialog = sharedialogbuilder;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    final ApplyFriendLongClickListener listener;
    final ShareDialogBuilder dialog;
}
