/*
 * Error callback for a forward request. It runs the base error handling, then sets the fragment's
 * sending flag back to false.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;

class ForwardErrorCallback extends ApiErrorCallback {
    final FeedListFragment fragment;

    ForwardErrorCallback(FeedListFragment feedlistfragment, Context context) {
        super(context);
        fragment = feedlistfragment;
    }

    @Override
    public void a(com.android.volley.VolleyError volleyerror) {
        super.a(volleyerror);
        fragment.sending = false;
    }
}
