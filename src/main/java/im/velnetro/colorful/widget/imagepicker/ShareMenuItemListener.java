/*
 * Click handler for the collect button of the image action dialog. It sends the collect request
 * for its url, dismisses the dialog and then hides the status and navigation bars again.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

class ShareMenuItemListener implements View.OnClickListener{
	final ImagePageFragment fragment;
	final String url;
	final ButtonDialogBuilder dialog;
	ShareMenuItemListener(ImagePageFragment fragment, String url, ButtonDialogBuilder dialog){
		this.fragment = fragment;
		this.url = url;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		fragment.collectImage(url);
		dialog.dismiss();
		fragment.activity.hideStatusBarAndNavigationBar();
	}
}
