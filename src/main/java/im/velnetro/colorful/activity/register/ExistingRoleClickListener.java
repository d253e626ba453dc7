/*
 * Item click handler for the dialog listing the user's existing roles on CreateRoleActivity. The
 * tapped position indexes the roles list, so the list must match the dialog's items in the same
 * order.
 */
package im.velnetro.colorful.activity.register;

import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.widget.dialog.MessageDialog;

import java.util.ArrayList;

/**
 * Picking one of the user's roles fills its nickname, sex and avatar into the form.
 */
class ExistingRoleClickListener implements AdapterView.OnItemClickListener {
    final CreateRoleActivity activity;
    final ArrayList<UserRole> roles;
    final MessageDialog dialog;

    ExistingRoleClickListener(CreateRoleActivity activity, ArrayList<UserRole> roles, MessageDialog dialog) {
        this.activity = activity;
        this.roles = roles;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is closed first, so the form is filled after it is gone.
        dialog.dismiss();
        activity.fillRole(roles.get(position));
    }
}
