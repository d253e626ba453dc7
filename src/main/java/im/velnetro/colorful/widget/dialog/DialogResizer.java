/*
 * Resizes a MessageDialog's window from its root view's height: width becomes 80% of the screen,
 * height is capped at 63% of the screen height or else wraps content.
 */
package im.velnetro.colorful.widget.dialog;

import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Dialog大小适应
 */
class DialogResizer implements Runnable {
	final MessageDialog dialog;

	DialogResizer(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		DisplayMetrics metrics = dialog.getContext().getResources()
				.getDisplayMetrics();
		int maxHeight = (int) (metrics.heightPixels * (0.63));
		int height = dialog.rootView.getHeight();
		// On a 1920 px tall screen the cap is 1209: a 1500 px root gets 1209, a 600 px root wraps.
		lp.height = height > maxHeight ? maxHeight : WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = (int) (metrics.widthPixels * (0.8));

		dialog.getWindow().setAttributes(lp);
	}
}
