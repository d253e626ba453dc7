package im.velnetro.colorful.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;

import im.velnetro.colorful.activity.BaseActivity;

/**
 * Receives a failed API exchange (no connection, HTTP error, unreadable answer) on the main thread.
 * Subclasses override a(VolleyError) and call super first: it closes the screen's progress layer (unless
 * built with false) and logs the error.
 */
public class ApiErrorCallback {

	protected final Context context;
	protected final boolean showProgress;

	public ApiErrorCallback(Context context) {
		this(context, true);
	}

	public ApiErrorCallback(Context context, boolean showProgress) {
		this.context = context;
		this.showProgress = showProgress;
	}

	public void a(VolleyError error) {
		if (showProgress && context instanceof BaseActivity) {
			((BaseActivity) context).dismissProgress();
		}
		Log.w("ApiErrorCallback", "request failed", error);
	}
}
