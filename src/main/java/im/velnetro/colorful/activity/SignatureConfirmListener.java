/*
 * Handles the confirm button of the signature edit dialog. It closes the dialog, then reads its
 * text and asks the screen's updateRole to apply it to roleId and roleIds.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.EditTextDialog;

/**
 * Sends the typed signature for the shown roles.
 */
class SignatureConfirmListener implements View.OnClickListener {

    final EditPersonalInfoActivity activity;
    final EditTextDialog dialog;

    SignatureConfirmListener(EditPersonalInfoActivity activity, EditTextDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The text is trimmed of outer spaces. Nulls and 0 fill the slots that
        // RoleItemClickListener fills with nickname, image and sex.
        activity.updateRole(activity.roleId, activity.roleIds, null, null, dialog.getText().trim(), 0, null);
    }
}
