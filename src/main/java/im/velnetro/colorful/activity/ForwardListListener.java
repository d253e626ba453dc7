package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.FeedsForwardListResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.widget.LoadingState;

/**
 * Appends a page of forwards behind those shown and moves to the next page; a short page ends
 * the list (forwardsLoaded false).
 */
class ForwardListListener extends ApiCallback<FeedsForwardListResponse> {

    final CircleDetailActivity activity;

    ForwardListListener(CircleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(FeedsForwardListResponse response) {
        super.a(response);
        activity.forwardsLoading = false;
        if (response.isSuccess() && response.getForwards() != null) {
            activity.forwardActions.addAll(response.getForwards());
            activity.forwardsPage++;
            activity.forwardsLoaded = response.getForwards().size() >= activity.pageSize;
            activity.footer.setState(activity.forwardsLoaded ? LoadingState.Idle : LoadingState.TheEnd);
            activity.notifyAdapter();
        }
    }
}
