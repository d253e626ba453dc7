/*
 * Same flow as the news post answer, for a text post: the sending flag is cleared first, then a
 * success drops the club list cache, gives the locally shown item the server's feed id and sends a
 * result notification, while a refusal shows a failure toast on the fragment's activity.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.response.FeedTextCreateResponse;

import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;

class PostTextSuccessCallback extends im.velnetro.colorful.net.ApiCallback<FeedTextCreateResponse>
{
    final FeedListFragment fragment;
	final long localFeedId;

	PostTextSuccessCallback(FeedListFragment feedlistfragment, Context context, long l)
    {
        super(context);
        fragment = feedlistfragment;
        localFeedId = l;
    }

    @Override
    public void a(FeedTextCreateResponse response)
    {
        super.a(response);
        fragment.sending = false;
        if(response.isSuccess())
        {
            ClubListCache.invalidate();
            fragment.updateLocalFeedId(localFeedId, response.getFeedId(), true);
            AppHelper.sendResultNotification(true);
        } else
        {
            AppHelper.showToastSafe(fragment.activity, "\u53D1\u9001\u5931\u8D25\uff0C\u8BF7\u91CD\u65B0\u53D1\u9001!");
        }
    }
}
