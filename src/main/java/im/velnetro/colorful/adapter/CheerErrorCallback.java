/*
 * On a network error during a praise request, clears praiseInProgress and reverses the praise with
 * undoPraise, matching CheerCallback's failed-reply path.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

class CheerErrorCallback extends ApiErrorCallback {
    final FeedAdapter adapter;

    CheerErrorCallback(FeedAdapter feedadapter, Context context) {
        super(context);
        adapter = feedadapter;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        adapter.praiseInProgress = false;
        adapter.undoPraise();
    }
}
