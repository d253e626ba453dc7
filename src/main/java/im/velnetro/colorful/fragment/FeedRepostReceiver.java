/*
 * Updates a FeedListFragment from a broadcast carrying a feed as JSON under feed_string plus a
 * feed_is_repost flag; a broadcast missing either key is ignored.
 */
package im.velnetro.colorful.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.util.LogUtils;

public class FeedRepostReceiver extends BroadcastReceiver {

    final FeedListFragment fragment;
    public FeedRepostReceiver(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        if (intent.getExtras().containsKey("feed_string")
                && intent.getExtras().containsKey("feed_is_repost")) {
            // A repost only raises the forward count through increaseForwardCount for the decoded
            // feed; otherwise the feed is parsed with false and then handed to updateFeed, in that
            // order.
            if (intent.getBooleanExtra("feed_is_repost", false)) {
                LogUtils.log("InterestingCirclesFragment", "updateFeedRepostNumberByFeedId_1");
                MyFeed tempFeed = (MyFeed) GsonUtils.fromJson(intent.getStringExtra("feed_string"),
                        MyFeed.class);
                fragment.increaseForwardCount(tempFeed);
            } else {
                LogUtils.log("InterestingCirclesFragment", "updateFeedRepostNumberByFeedId_2");
                MyFeed tempFeed = (MyFeed) GsonUtils.fromJson(intent.getStringExtra("feed_string"), MyFeed.class);
                fragment.parseFeed(tempFeed, false);
                fragment.updateFeed(tempFeed);
            }
        }

    }
}
