package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.FeedsCheerResponse;

import im.velnetro.colorful.net.ApiCallback;

/**
 * The praise was shown before sending: praising is cleared, and a rejected praise is taken back.
 */
class PraiseAddListener extends ApiCallback<FeedsCheerResponse> {

    final CircleDetailActivity activity;

    PraiseAddListener(CircleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(FeedsCheerResponse response) {
        super.a(response);
        activity.praising = false;
        if (response.isSuccess()) {
            activity.notifyAdapter();
        } else {
            activity.unlike();
            activity.updatePraiseList();
        }
    }
}
