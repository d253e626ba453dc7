/*
 * On a failed praise-list page request, this handler logs the error, clears the loading flag and
 * sets the footer back to idle.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.widget.LoadingState;

/**
 * The page can be asked for again.
 */
class PraiseListErrorListener extends ApiErrorCallback {

    final CircleDetailActivity activity;

    PraiseListErrorListener(CircleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        LogUtils.log("CircleDetailActivity", "error = " + error.getMessage());
        // Without this, the loading flag would stay set and no further page request could start.
        activity.cheersLoading = false;
        // Idle rather than TheEnd, because a failed page says nothing about whether more pages
        // exist.
        activity.footer.setState(LoadingState.Idle);
    }
}
