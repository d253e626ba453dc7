/*
 * Confirm button of the club-name edit dialog. It trims and checks the typed text, closes the
 * dialog, and calls updateClubField only when the name differs from the club's current one.
 */
package im.velnetro.colorful.activity;

import android.text.TextUtils;
import android.view.View;

import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.EditTextDialog;

/**
 * Sends a changed club name; an empty one is refused, an unchanged one only closes the dialog.
 */
class ClubNameConfirmListener implements View.OnClickListener {

    final EditClubInfoActivity activity;
    final EditTextDialog dialog;

    ClubNameConfirmListener(EditClubInfoActivity activity, EditTextDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes an all-space entry count as empty. It also means " A " against a current
        // name of "A" is treated as unchanged.
        String name = dialog.getText().trim();
        if (TextUtils.isEmpty(name)) {
            AppHelper.showToastSafe(activity.getApplicationContext(), "名称不能为空");
            // Returning before dismiss keeps the dialog open so the name can be corrected.
            return;
        }
        dialog.dismiss();
        if (!name.equals(activity.club.getClubName())) {
            activity.updateClubField("club_name", name);
        }
    }
}
