package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.FeedsCheerDestroyResponse;

import im.velnetro.colorful.net.ApiCallback;

/**
 * The withdrawn praise was shown before sending: praising is cleared, and a rejected withdrawal
 * puts the praise back.
 */
class PraiseCancelListener extends ApiCallback<FeedsCheerDestroyResponse> {

    final CircleDetailActivity activity;

    PraiseCancelListener(CircleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(FeedsCheerDestroyResponse response) {
        super.a(response);
        activity.praising = false;
        if (response.isSuccess()) {
            activity.notifyAdapter();
        } else {
            activity.like();
            activity.updatePraiseList();
        }
    }
}
