/*
 * A tap opens CircleDetailActivity for the feed this feed reposts, passing that feed's id under
 * the extra key id.
 */
package im.velnetro.colorful.adapter;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.activity.CircleDetailActivity;
import im.velnetro.colorful.bean.MyFeed;

class RepostClickListener implements android.view.View.OnClickListener {
    final FeedAdapter adapter;
    final MyFeed feed;

    RepostClickListener(FeedAdapter feedadapter, MyFeed myfeed) {
        adapter = feedadapter;
        feed = myfeed;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, CircleDetailActivity.class);
        // The id is the reposted feed's, not this feed's, so the feed must carry repost content
        // for the chained getters to work.
        intent.putExtra("id", feed.getFeedContentRepost().getFeed().getFeedId());
        adapter.activity.startActivity(intent);
    }
}
