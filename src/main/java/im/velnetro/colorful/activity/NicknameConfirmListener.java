/*
 * A click handler for the nickname dialog. It trims the typed text, rejects it with a toast if
 * empty, dismisses the dialog otherwise, and calls updateRole only when the text differs from the
 * old nickname.
 */
package im.velnetro.colorful.activity;

import android.text.TextUtils;
import android.view.View;

import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.EditTextDialog;

/**
 * Sends a changed nickname for the shown roles; an empty one is refused, an unchanged one only
 * closes the dialog.
 */
class NicknameConfirmListener implements View.OnClickListener {

    final EditPersonalInfoActivity activity;
    final EditTextDialog dialog;
    final String oldNickname;

    NicknameConfirmListener(EditPersonalInfoActivity activity, EditTextDialog dialog, String oldNickname) {
        this.activity = activity;
        this.dialog = dialog;
        this.oldNickname = oldNickname;
    }

    @Override
    public void onClick(View v) {
        // Trimming means input of only spaces counts as empty, and surrounding spaces are never
        // sent.
        String nickname = dialog.getText().trim();
        if (TextUtils.isEmpty(nickname)) {
            AppHelper.showToastSafe(activity.getApplicationContext(), "昵称不能为空");
            return;
        }
        // The dialog closes before any network call, so a failed update no longer shows the text.
        dialog.dismiss();
        if (!nickname.equals(oldNickname)) {
            // The nickname is the only new value; the other arguments are passed as null or 0.
            activity.updateRole(activity.roleId, activity.roleIds, nickname, null, null, 0, null);
        }
    }
}
