/*
 * Dismiss listener bound to an ArticeInfoFragment whose onDismiss is empty, so dismissing the
 * dialog does no extra work.
 */
package im.velnetro.colorful.fragment;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
	
	final ArticeInfoFragment fragment;
	
	DialogDismissListener(ArticeInfoFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

}
