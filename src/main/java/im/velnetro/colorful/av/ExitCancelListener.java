/*
 * Dismisses the exit dialog when its cancel button is pressed. The recorder activity is only held
 * as a reference, and nothing on it changes, so recording goes on.
 */
package im.velnetro.colorful.av;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Closes the dialog and stays on the recorder.
 */
class ExitCancelListener implements View.OnClickListener {
	final VideoRecorderActivity activity;
	final ShareDialogBuilder dialog;

	ExitCancelListener(VideoRecorderActivity activity, ShareDialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
