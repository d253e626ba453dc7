/*
 * On a failed withdrawal request, this handler clears the praising flag and restores the praise
 * that was removed before sending.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

/**
 * The withdrawn praise is put back.
 */
class PraiseCancelErrorListener extends ApiErrorCallback {

    final CircleDetailActivity activity;

    PraiseCancelErrorListener(CircleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        // Clearing the flag lets another praise action start.
        activity.praising = false;
        // like reverses the early removal; updatePraiseList then redraws the list.
        activity.like();
        activity.updatePraiseList();
    }
}
