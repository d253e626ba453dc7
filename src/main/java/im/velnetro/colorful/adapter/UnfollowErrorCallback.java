/*
 * Error handler holding a FansListAdapter. Its override only passes the VolleyError on to
 * ApiErrorCallback, with nothing else done here.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

/**
 * 取消关注失败处理
 */
class UnfollowErrorCallback extends ApiErrorCallback {

	final FansListAdapter adapter;

	UnfollowErrorCallback(FansListAdapter adapter, Context ctx) {
		super(ctx);
		this.adapter = adapter;
	}

	@Override
	public void a(VolleyError error) {
		super.a(error);
	}

}
