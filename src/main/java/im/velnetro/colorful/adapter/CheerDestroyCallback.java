/*
 * Handles the reply to removing a praise: it clears praiseInProgress, then redraws on success or
 * restores the praise through applyPraise when the server reports failure.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import com.velnetro.api.response.FeedsCheerDestroyResponse;

import im.velnetro.colorful.net.ApiCallback;

class CheerDestroyCallback extends ApiCallback<FeedsCheerDestroyResponse> {
    final FeedAdapter adapter;

    CheerDestroyCallback(FeedAdapter feedadapter, Context context) {
        super(context);
        adapter = feedadapter;
    }

    @Override
    public void a(FeedsCheerDestroyResponse feedscheerdestroyresponse) {
        super.a(feedscheerdestroyresponse);
        adapter.praiseInProgress = false;
        // A failed removal is undone with applyPraise, the mirror of CheerCallback's undoPraise.
        if (feedscheerdestroyresponse.isSuccess()) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.applyPraise();
        }
    }
}
