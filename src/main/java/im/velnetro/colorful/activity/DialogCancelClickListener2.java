/*
 * Cancel button of the remove-member dialog: it only closes the dialog, leaving the member list
 * untouched.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * 删除俱乐部成员的取消监听
 */

class  DialogCancelClickListener2 implements View.OnClickListener {

    final ClubMembersActivity activity;
    final ShareDialogBuilder dialog;

    DialogCancelClickListener2(ClubMembersActivity aActivity, ShareDialogBuilder builder) {
        this.activity = aActivity;
        this.dialog = builder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
