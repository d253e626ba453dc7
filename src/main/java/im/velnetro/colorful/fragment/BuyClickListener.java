/*
 * Click handler for the purchase dialog's buy button: it dismisses the dialog, then starts
 * BuyRolesActivity from the owning fragment with the goods_type extra set to 1.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.activity.BuyRolesActivity;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class BuyClickListener implements View.OnClickListener {
	BuyClickListener(SlidingMenuLeftFragment fragment, ShareDialogBuilder dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}


	final SlidingMenuLeftFragment fragment;

	final ShareDialogBuilder dialog;


	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the new screen starts, so it is not left open.
		dialog.dismiss();
		Intent i = new Intent(fragment.getActivity(), BuyRolesActivity.class);
		i.putExtra("goods_type", 1);
		fragment.startActivity(i);
	}
}
