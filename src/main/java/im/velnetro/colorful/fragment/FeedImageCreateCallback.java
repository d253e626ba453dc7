/*
 * Handles the response to creating an image feed. The sending flag is cleared on either outcome.
 * On success the club list cache is invalidated, the local feed identified by localFeedId takes
 * the server's feed id, and a result notification is sent. On failure a toast is shown on the
 * fragment's activity.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.response.FeedImageCreateResponse;

import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;

class FeedImageCreateCallback extends im.velnetro.colorful.net.ApiCallback<FeedImageCreateResponse>
{
    final FeedListFragment fragment;
	final long localFeedId;

	FeedImageCreateCallback(FeedListFragment feedlistfragment, Context context, long l)
    {
        super(context);
        fragment = feedlistfragment;
        localFeedId = l;
    }

    @Override
    public void a(FeedImageCreateResponse feedimagecreateresponse)
    {
        super.a(feedimagecreateresponse);
        fragment.sending = false;
        if(feedimagecreateresponse.isSuccess())
        {
            ClubListCache.invalidate();
            fragment.updateLocalFeedId(localFeedId, feedimagecreateresponse.getFeedId(), true);
            AppHelper.sendResultNotification(true);
        } else
        {
            AppHelper.showToastSafe(fragment.activity, "\u53D1\u9001\u5931\u8D25\uff0C\u8BF7\u91CD\u65B0\u53D1\u9001!");
        }
    }
}
