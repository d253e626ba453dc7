/*
 * Keeps a long toast on screen for a chosen time. ToastShowRunnable reposts the show on the main
 * looper until ToastCancelTask calls cancel after the duration.
 */
package im.velnetro.colorful.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class DelayedToast {
	private Context context;

	Toast toast = null;
	Handler handler = null;
	Runnable showRunnable = new ToastShowRunnable(this);

	public DelayedToast(Context context) {
		this.context = context;

		handler = new Handler(context.getMainLooper());
		toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
	}

	/**
	 * Keeps showing the toast and cancels it after the given number of milliseconds.
	 * 
	 * @param duration
	 */
	public void showForDuration(long duration) {

		// The show is posted to the main-looper handler, while the timed cancel runs on a
		// background thread through executeAsyncTask.
		handler.post(showRunnable);
		AppHelper.executeAsyncTask(new ToastCancelTask(this, duration));
	}

	public void cancel() {
		handler.removeCallbacks(showRunnable);
		toast.cancel();
	}

	public void setMessage(String message) {
		toast.setText(message);
	}
}
