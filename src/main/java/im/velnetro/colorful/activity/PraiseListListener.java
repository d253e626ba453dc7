package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.FeedsCheerListResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.widget.LoadingState;

/**
 * Merges a page of praises into those shown (a sender appears once) and moves to the next page;
 * a short page ends the list (cheersLoaded false).
 */
class PraiseListListener extends ApiCallback<FeedsCheerListResponse> {

    final CircleDetailActivity activity;

    PraiseListListener(CircleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(FeedsCheerListResponse response) {
        super.a(response);
        activity.cheersLoading = false;
        if (response.isSuccess() && response.getCheers() != null) {
            activity.mergeActions(response.getCheers());
            activity.cheersPage++;
            activity.cheersLoaded = response.getCheers().size() >= activity.pageSize;
            activity.footer.setState(activity.cheersLoaded ? LoadingState.Idle : LoadingState.TheEnd);
            activity.notifyAdapter();
        }
    }
}
