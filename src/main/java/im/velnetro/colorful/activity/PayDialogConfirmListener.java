/*
 * Button of the purchase-success dialog: it dismisses the dialog, sets RESULT_OK on
 * ConfirmationPayActivity with no data intent, and finishes it.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class PayDialogConfirmListener implements OnClickListener {

	final PayResultHandler handler;
	final ShareDialogBuilder dialog;
	
	PayDialogConfirmListener(PayResultHandler handler, ShareDialogBuilder dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		handler.activity.setResult(Activity.RESULT_OK);
		handler.activity.finish();
	}

}
