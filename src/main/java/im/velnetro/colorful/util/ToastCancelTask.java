/*
 * Sleeps for durationMs on an AsyncTask worker thread, then calls its DelayedToast's cancel. An
 * interrupt prints the trace and cancels early.
 */
package im.velnetro.colorful.util;

import android.os.AsyncTask;

class ToastCancelTask extends AsyncTask<Object, Object, Object> {
	final DelayedToast owner;
	final long durationMs;

	ToastCancelTask(DelayedToast owner, long durationMs) {
		this.owner = owner;
		this.durationMs = durationMs;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			Thread.sleep(durationMs);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		owner.cancel();
		return null;
	}
}
