/*
 * Error side of FollowersActivity's follow request, for both the plain list and keyword searches.
 * It resets the same refresh, footer and refreshing state as a successful answer.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.widget.LoadingState;

class FollowersErrorListener extends ApiErrorCallback {

    final FollowersActivity activity;
    final String keyword;

    FollowersErrorListener(FollowersActivity activity, Context context, String keyword) {
        super(context);
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        // keyword is null for the plain list and set for a search, so the log tells the two apart.
        LogUtils.log("FollowersActivity", "keyword = " + keyword + " error = " + error.getMessage());
        activity.listView.onRefreshComplete();
        activity.footerLoadingController.setState(LoadingState.Idle);
        activity.refreshing = false;
    }
}
