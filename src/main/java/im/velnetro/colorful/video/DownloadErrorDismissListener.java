/*
 * Button handler for the download-failure dialog. It closes the dialog and then finishes the
 * player activity, which it reaches through the download callback, so a failed download leaves the
 * screen.
 */
package im.velnetro.colorful.video;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DownloadErrorDismissListener implements View.OnClickListener {
	final VideoDownloadCallback download;
	final ShareDialogBuilder dialog;

	DownloadErrorDismissListener(VideoDownloadCallback download, ShareDialogBuilder dialog) {
		this.download = download;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		download.activity.finish();
	}
}
