/*
 * Handles a forward response. sending is cleared first on either outcome. On success the club list
 * cache is invalidated, the local feed identified by localFeedId takes the server's feed id, and a
 * result notification is sent. Otherwise a failure toast is shown.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.response.FeedsForwardResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;

class ForwardSuccessCallback extends ApiCallback<FeedsForwardResponse> {
    final long localFeedId;
    final FeedListFragment fragment;

    ForwardSuccessCallback(FeedListFragment feedlistfragment, Context context, long l) {
        super(context);
        fragment = feedlistfragment;
        localFeedId = l;
    }

    @Override
    public void a(FeedsForwardResponse feedsforwardresponse) {
        super.a(feedsforwardresponse);
        fragment.sending = false;
        if(feedsforwardresponse.isSuccess()) {
            ClubListCache.invalidate();
            fragment.updateLocalFeedId(localFeedId, feedsforwardresponse.getFeedId(), true);
            AppHelper.sendResultNotification(true);
        } else {
            AppHelper.showToastSafe(fragment.activity, "\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u53d1\u9001!");
        }
    }
}
