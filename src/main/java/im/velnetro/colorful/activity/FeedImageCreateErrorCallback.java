/*
 * Network failure while creating an image feed: base error handling runs, then the activity's
 * layout is restored after a delay, as for an unsuccessful response.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

class FeedImageCreateErrorCallback extends ApiErrorCallback {
	
	final CirclePublishActivity activity;

	FeedImageCreateErrorCallback(CirclePublishActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(VolleyError error) {
		super.a(error);
		activity.restoreLayoutDelayed();
	}
}
