/*
 * Confirm button of the remove-member dialog: one click asks ClubMembersActivity to remove the
 * member captured at construction, then closes the dialog.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.domain.ClubMember;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * 删除俱乐部成员对话框的确认监听
 *
 */
class ClubMemberRemoveClickListener implements View.OnClickListener {
    final ClubMembersActivity activity;
    final ClubMember member;
    final ShareDialogBuilder dialog;

    ClubMemberRemoveClickListener(ClubMembersActivity aActivity, ClubMember memeber, ShareDialogBuilder builder) {
        this.activity = aActivity;
        this.member = memeber;
        this.dialog = builder;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes right after the removal is requested, without waiting for its result.
        activity.removeMember(member);
        dialog.dismiss();
    }
}
