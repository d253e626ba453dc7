/*
 * Error side of FansActivity's fan request. It logs, ends the pull-to-refresh, returns the footer
 * to Idle and clears refreshing.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.widget.LoadingState;

class FansLoadErrorListener extends ApiErrorCallback {

    final FansActivity activity;

    FansLoadErrorListener(FansActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        LogUtils.log("FansActivity", "error = " + error.getMessage());
        activity.listView2.onRefreshComplete();
        activity.loadingFooter.setState(LoadingState.Idle);
        // Cleared on failure as on success, so a following request appends unless a new refresh
        // sets the flag again.
        activity.refreshing = false;
    }
}
