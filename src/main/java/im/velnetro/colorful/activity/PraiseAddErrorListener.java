/*
 * On a failed praise request, this handler clears the praising flag and takes back the praise that
 * was shown before sending.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

/**
 * The praise shown before sending is taken back.
 */
class PraiseAddErrorListener extends ApiErrorCallback {

    final CircleDetailActivity activity;

    PraiseAddErrorListener(CircleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        // The base class handles the error first, then local state is rolled back.
        super.a(error);
        activity.praising = false;
        // unlike undoes the early like, and updatePraiseList redraws the list.
        activity.unlike();
        activity.updatePraiseList();
    }
}
