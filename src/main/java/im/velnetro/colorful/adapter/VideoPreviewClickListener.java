/*
 * Behaves exactly like VideoPlayClickListener: a tap passes the feed's video URL and preview
 * image, with true, to AppHelper.playVideoUrl on the adapter's activity.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.util.AppHelper;

class VideoPreviewClickListener implements android.view.View.OnClickListener {
    final FeedAdapter adapter;
    final MyFeed feed;

    VideoPreviewClickListener(FeedAdapter feedadapter, MyFeed myfeed) {
        adapter = feedadapter;
        feed = myfeed;
    }

    @Override
    public void onClick(View view) {
        AppHelper.playVideoUrl(adapter.activity, feed.getFeedContentVideo().getVideoUrl(), feed.getFeedContentVideo().getVideoImage(), true);
    }
}
