package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class FavoriteErrorCallback extends ApiErrorCallback {

	final VideoFragment fragment;

	FavoriteErrorCallback(VideoFragment videoFragment, Context context) {
		super(context);
		fragment = videoFragment;
	}

	@Override
	public void a(com.android.volley.VolleyError error) {
		super.a(error);
		LogUtils.log("mm", "error = " + error.getMessage());
	}
}
