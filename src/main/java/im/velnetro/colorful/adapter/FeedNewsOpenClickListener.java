/*
 * Does the same as FeedNewsClickListener: a tap opens the feed's news content via openNews.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.bean.MyFeed;

class FeedNewsOpenClickListener implements android.view.View.OnClickListener {
    final FeedAdapter adapter;
    final MyFeed feed;

    FeedNewsOpenClickListener(FeedAdapter feedadapter, MyFeed myfeed) {
        adapter = feedadapter;
        feed = myfeed;
    }

    @Override
    public void onClick(View view) {
        boolean flag = true;
        // A missing feed type counts as false instead of failing on unboxing; only type 7 yields
        // true.
        if (feed.getFeedType() == null || feed.getFeedType().intValue() != 7) {
            flag = false;
        }
        adapter.openNews(feed.getFeedContentNews(), flag);
    }
}
