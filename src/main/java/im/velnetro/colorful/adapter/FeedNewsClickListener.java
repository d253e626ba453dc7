/*
 * A tap opens the feed's news content through FeedAdapter.openNews.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.bean.MyFeed;

class FeedNewsClickListener implements android.view.View.OnClickListener {
    final FeedAdapter adapter;
    final MyFeed feed;

    FeedNewsClickListener(FeedAdapter feedadapter, MyFeed myfeed) {
        adapter = feedadapter;
        feed = myfeed;
    }

    @Override
    public void onClick(View view) {
        boolean flag = true;
        // The flag is true only for a non-null feed type equal to 7; null, 3 or any other value
        // give false.
        if (feed.getFeedType() == null || feed.getFeedType().intValue() != 7) {
            flag = false;
        }
        adapter.openNews(feed.getFeedContentNews(), flag);
    }
}
