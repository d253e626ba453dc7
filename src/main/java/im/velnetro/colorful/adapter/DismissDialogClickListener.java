/*
 * A click listener that only dismisses the ShareDialogBuilder it was given; unlike
 * DeleteFeedClickListener it changes neither the adapter nor any store.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DismissDialogClickListener implements android.view.View.OnClickListener {
    final FeedAdapter adapter;
    final ShareDialogBuilder dialog;

    DismissDialogClickListener(FeedAdapter feedadapter, ShareDialogBuilder sharedialogbuilder) {
        adapter = feedadapter;
        dialog = sharedialogbuilder;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
