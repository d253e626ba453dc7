/*
 * Error side of the collection request: runs the base error handling, then logs the Volley error
 * message under the "mm" tag. The stored activity is never read here.
 */
package im.velnetro.colorful.video;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class CollectErrorCallback extends ApiErrorCallback {
	final VideoPlayerActivity activity;

	CollectErrorCallback(VideoPlayerActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(VolleyError error) {
		super.a(error);
		LogUtils.log("mm", "error = " + error.getMessage());
	}
}
