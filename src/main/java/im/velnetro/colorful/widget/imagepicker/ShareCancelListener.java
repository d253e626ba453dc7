/*
 * When the image action dialog is cancelled, hides the status and navigation bars of the
 * fragment's activity again.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.content.DialogInterface;

class ShareCancelListener implements DialogInterface.OnCancelListener{
	final ImagePageFragment fragment;
	ShareCancelListener(ImagePageFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		fragment.activity.hideStatusBarAndNavigationBar();
	}
}
