/*
 * Passes the outcome of saving a locally created feed to FeedListFragment, keyed by the local id
 * sent in the id extra; broadcasts without is_success are ignored.
 */
package im.velnetro.colorful.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import im.velnetro.colorful.util.LogUtils;

public class FeedSaveResultReceiver extends BroadcastReceiver {

    final FeedListFragment fragment;

    public FeedSaveResultReceiver(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.log("feed", "onReceive result");
        if (intent == null)
            return;
        if (intent.getExtras().containsKey("is_success")) {
            long oldId = intent.getLongExtra("id", 0);
            // On success the local id is swapped for new_id; on failure 0 is passed with false. A
            // missing id or new_id reads as 0.
            if (intent.getExtras().getBoolean("is_success")) {
                long newId = intent.getLongExtra("new_id", 0);
                fragment.updateLocalFeedId(oldId, newId, true);
            }
            // 发布失败
            else {
                fragment.updateLocalFeedId(oldId, 0, false);
            }
        }
    }
}
