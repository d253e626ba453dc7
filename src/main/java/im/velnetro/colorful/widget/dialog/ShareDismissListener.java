/*
 * Dismiss callback for a ShareDialog's sheet; it keeps the ShareDialog reference and its onDismiss
 * performs no action.
 */
package im.velnetro.colorful.widget.dialog;

import android.content.DialogInterface;

class ShareDismissListener implements DialogInterface.OnDismissListener {
	final ShareDialog shareDialog;

	ShareDismissListener(ShareDialog shareDialog) {
		this.shareDialog = shareDialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

	}
}
