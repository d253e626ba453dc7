/*
 * Buy option of a role management dialog. It dismisses the dialog and opens BuyRolesActivity with
 * goods_type 1; the role screen is not finished, so it stays underneath.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class RoleManageBuyListener implements android.view.View.OnClickListener {

	final RoleManageActivity activity;
	final ShareDialogBuilder dialog;

	RoleManageBuyListener(RoleManageActivity activity, ShareDialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent i = new Intent(activity, BuyRolesActivity.class);
		i.putExtra("goods_type", 1);
		activity.startActivity(i);
	}
}
