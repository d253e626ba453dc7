package im.velnetro.colorful.fragment;

import android.content.Context;
import android.view.View;

import im.velnetro.colorful.net.ApiErrorCallback;

/**
 * Without the recommended worlds the invite footer stays hidden.
 */
class LoadBannerErrorListener extends ApiErrorCallback {
	final SlidingMenuLeftFragment fragment;
	final View footer;

	LoadBannerErrorListener(SlidingMenuLeftFragment fragment, Context context, View footer) {
		super(context, false);
		this.fragment = fragment;
		this.footer = footer;
	}

	@Override
	public void a(com.android.volley.VolleyError error) {
		super.a(error);
		footer.setVisibility(View.GONE);
	}
}
