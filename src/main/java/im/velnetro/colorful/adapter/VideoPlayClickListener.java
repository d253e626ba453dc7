/*
 * A tap plays the feed's video through AppHelper.playVideoUrl with its video URL, preview image
 * and true; the feed must carry video content, since its getters are chained.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.util.AppHelper;

class VideoPlayClickListener implements android.view.View.OnClickListener {
    final FeedAdapter adapter;
    final MyFeed feed;

    VideoPlayClickListener(FeedAdapter feedadapter, MyFeed myfeed) {
        adapter = feedadapter;
        feed = myfeed;
    }

    @Override
    public void onClick(View view) {
        AppHelper.playVideoUrl(adapter.activity, feed.getFeedContentVideo().getVideoUrl(), feed.getFeedContentVideo().getVideoImage(), true);
    }
}
