/*
 * Network failure while creating a news feed: base error handling runs, then the activity's layout
 * is restored after a delay, as for an unsuccessful response.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

class FeedNewsCreateErrorCallback extends ApiErrorCallback {
	
	final CirclePublishActivity activity;

	FeedNewsCreateErrorCallback(CirclePublishActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(VolleyError error) {
		super.a(error);
		activity.restoreLayoutDelayed();
	}
}
