/*
 * Handles a tap on a feed row: a local feed only gets a toast picked by whether sending failed,
 * while a posted feed becomes the adapter's currentFeed and is forwarded with holder.image1.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.util.AppHelper;

class FeedItemClickListener implements android.view.View.OnClickListener {
    final FeedAdapter adapter;
    final MyFeed feed;
    final FeedViewHolder holder;

    FeedItemClickListener(FeedAdapter feedadapter, MyFeed myfeed, FeedViewHolder feedviewholder) {
        adapter = feedadapter;
        feed = myfeed;
        holder = feedviewholder;
    }

    @Override
    public void onClick(View view) {
        if (feed.isLocalFeed()) {
            if (feed.isSendingFailure()) {
                AppHelper.showToastSafe(adapter.activity, "\u8bf7\u91cd\u53d1");
            } else {
                AppHelper.showToastSafe(adapter.activity, "\u52a8\u6001\u53d1\u9001\u4e2d");
            }
        } else {
            // The position comes from the tapped view's tag, which must be an Integer; currentFeed
            // is looked up by it, not taken from the feed field.
            int i = ((Integer) view.getTag()).intValue();
            adapter.currentFeed = adapter.getItem(i);
            adapter.forwardFeed(holder.image1);
        }
    }
}
