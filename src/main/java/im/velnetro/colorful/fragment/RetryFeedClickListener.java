/*
 * Dialog button handler that first dismisses the share dialog. It then passes the feed captured at
 * construction to the fragment's uploadVideoFeed.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class RetryFeedClickListener implements View.OnClickListener {
    final ShareDialogBuilder dialog;
    final MyFeed feed;
    final FeedListFragment fragment;

    RetryFeedClickListener(FeedListFragment feedlistfragment, ShareDialogBuilder sharedialogbuilder, MyFeed myfeed) {
        fragment = feedlistfragment;
        dialog = sharedialogbuilder;
        feed = myfeed;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.uploadVideoFeed(feed);
    }
}
