/*
 * Reacts to a pick in the role list dialog. The dialog closes, the role at the tapped row is read,
 * and its nickname, image and sex go to the edit screen's updateRole for that screen's roleId and
 * roleIds.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.widget.dialog.MessageDialog;

import java.util.List;

/**
 * Gives the shown roles the nickname, avatar and sex of the chosen existing role.
 */
class RoleItemClickListener implements AdapterView.OnItemClickListener {

    final EditPersonalInfoActivity activity;
    final List<UserRole> roles;
    final MessageDialog dialog;

    RoleItemClickListener(EditPersonalInfoActivity activity, List<UserRole> roles, MessageDialog dialog) {
        this.activity = activity;
        this.roles = roles;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // The position indexes roles directly, so the list must be in the same order as the
        // dialog's rows.
        UserRole role = roles.get(position);
        // The image path fills both the fourth and the last argument. The fifth is null here; that
        // is the slot where SignatureConfirmListener passes the typed signature.
        activity.updateRole(activity.roleId, activity.roleIds, role.getNickname(), role.getImgPath(), null,
                role.getSex(), role.getImgPath());
    }
}
