/*
 * Adds a newly posted feed, sent as JSON under feed_string, to a FeedListFragment when its list
 * type accepts local feeds.
 */
package im.velnetro.colorful.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.util.GsonUtils;

public class FeedStringReceiver extends BroadcastReceiver {

    final FeedListFragment fragment;

    public FeedStringReceiver(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;

        // List types 2, 3, 4, 5 and 6 ignore the broadcast; any other type, such as 0, decodes the
        // feed and passes it to addLocalFeed.
        if (intent.getExtras().containsKey("feed_string")) {
            if (fragment.listType == 4 || fragment.listType == 5)
                return;

            if (fragment.listType == 3) {
                return;
            }

            if (fragment.listType == 2) {
                return;
            }

            if (fragment.listType == 6) {
                return;
            }


            fragment.addLocalFeed(GsonUtils.gson.fromJson(intent.getStringExtra("feed_string"), MyFeed.class));
        }
    }
}
