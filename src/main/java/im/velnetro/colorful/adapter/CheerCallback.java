/*
 * Handles the server reply to a praise request: it clears the adapter's praiseInProgress flag,
 * then redraws the list on success or reverses the praise with undoPraise on failure.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;

import com.velnetro.api.response.FeedsCheerResponse;

import im.velnetro.colorful.net.ApiCallback;

class CheerCallback extends ApiCallback<FeedsCheerResponse> {
    final FeedAdapter adapter;

    CheerCallback(FeedAdapter feedadapter, Context context) {
        super(context);
        adapter = feedadapter;
    }

    @Override
    public void a(FeedsCheerResponse feedscheerresponse) {
        super.a(feedscheerresponse);
        // Cleared before the result check so both outcomes release the flag.
        adapter.praiseInProgress = false;
        if (feedscheerresponse.isSuccess()) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.undoPraise();
        }
    }
}
