package im.velnetro.colorful.av;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Closes the dialog and leaves the recorder; a running take is stopped when the screen goes away.
 */
class ExitConfirmListener implements View.OnClickListener {
	final VideoRecorderActivity activity;
	final ShareDialogBuilder dialog;

	ExitConfirmListener(VideoRecorderActivity activity, ShareDialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
