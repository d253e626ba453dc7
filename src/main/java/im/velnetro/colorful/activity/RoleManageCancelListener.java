/*
 * Cancel option of a role management dialog; it only dismisses the dialog and leaves the role
 * screen as it was.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class RoleManageCancelListener implements android.view.View.OnClickListener {

	final RoleManageActivity activity;
	final ShareDialogBuilder dialog;

	RoleManageCancelListener(RoleManageActivity activity, ShareDialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}

}
