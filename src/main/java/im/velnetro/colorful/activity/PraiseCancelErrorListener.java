package im.velnetro.colorful.activity;

import android.content.Context;

import com.a.a.ae;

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
    public void a(ae error) {
        super.a(error);
        activity.praising = false;
        activity.like();
        activity.updatePraiseList();
    }
}
