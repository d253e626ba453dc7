package im.velnetro.colorful.activity;

import android.content.Context;

import com.a.a.ae;

import im.velnetro.colorful.net.ApiErrorCallback;

/**
 * A network error restores the layout the same way an unsuccessful response does.
 */
class FeedImageCreateErrorCallback extends ApiErrorCallback {
	
	final CirclePublishActivity activity;

	FeedImageCreateErrorCallback(CirclePublishActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(ae error) {
		super.a(error);
		activity.restoreLayoutDelayed();
	}
}
