/*
 * Error callback that does the same as ForwardErrorCallback. It runs the base error handling, then
 * sets the fragment's sending flag to false.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;

class ForwardRetryErrorCallback extends ApiErrorCallback {
    final FeedListFragment fragment;

    ForwardRetryErrorCallback(FeedListFragment feedlistfragment, Context context) {
        super(context);
        fragment = feedlistfragment;
    }

    @Override
    public void a(com.android.volley.VolleyError volleyerror) {
        super.a(volleyerror);
        fragment.sending = false;
    }
}
