package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;

/**
 * The comment was not sent; the typed text and the reply target stay for another try.
 */
class CommentSendErrorListener extends ApiErrorCallback {
	final CommentFragment fragment;

	CommentSendErrorListener(CommentFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void a(com.android.volley.VolleyError error) {
		super.a(error);
		AppHelper.showToastSafe(fragment.getActivity().getApplicationContext(), "评论失败");
	}
}
