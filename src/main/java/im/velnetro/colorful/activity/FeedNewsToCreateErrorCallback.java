/*
 * Network failure of the news-to-create request: base error handling runs and the error message is
 * logged under tag mm, and unlike the other create errors, the layout is not restored.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class FeedNewsToCreateErrorCallback extends ApiErrorCallback {
	
	final CirclePublishActivity activity;

	FeedNewsToCreateErrorCallback(CirclePublishActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(VolleyError error) {
		super.a(error);
		LogUtils.log("mm", "++++++++error = "+error.getMessage());
	}
}
