/*
 * Dialog button handler that returns the chosen feed to whoever started the host activity. It
 * serializes the feed to JSON under the extra key feed_string, sets result code -1 (the value of
 * Activity.RESULT_OK) and finishes the activity.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ShareFeedClickListener implements View.OnClickListener {
    final ShareDialogBuilder dialog;
    final MyFeed feed;
    final FeedListFragment fragment;

    ShareFeedClickListener(FeedListFragment feedlistfragment, ShareDialogBuilder sharedialogbuilder, MyFeed myfeed) {
        fragment = feedlistfragment;
        dialog = sharedialogbuilder;
        feed = myfeed;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("feed_string", GsonUtils.toJson(feed));
        fragment.activity.setResult(-1, intent);
        fragment.activity.finish();
    }
}
