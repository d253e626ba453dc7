/*
 * Hides the new-feed header of a FeedListFragment whose listType is 0 when a broadcast with the
 * read action arrives; any other action or list type leaves it alone.
 */
package im.velnetro.colorful.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InterestingReadReceiver extends BroadcastReceiver {

    final FeedListFragment fragment;

    public InterestingReadReceiver(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("im.velnetro.colorful.InterestingCirclesFragment.read") && fragment.listType == 0) {
            fragment.hideNewFeedHeader();
        }

    }
}
