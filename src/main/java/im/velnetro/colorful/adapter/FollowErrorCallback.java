/*
 * Runs only the base error handling when a follow request fails on the network; the follower's
 * mutual flag stays unchanged and the row is not redrawn.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

class FollowErrorCallback extends ApiErrorCallback {
    final FansListAdapter adapter;

    FollowErrorCallback(FansListAdapter fanslistadapter, Context context) {
        super(context);
        adapter = fanslistadapter;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
    }
}
