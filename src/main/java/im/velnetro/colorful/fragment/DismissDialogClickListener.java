/*
 * Click handler that only dismisses the share dialog it holds. The fragment reference is kept but
 * never read, so it behaves like CancelDialogClickListener.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class DismissDialogClickListener implements View.OnClickListener {
    final ShareDialogBuilder dialog;
    final FeedListFragment fragment;

    DismissDialogClickListener(FeedListFragment feedlistfragment, ShareDialogBuilder sharedialogbuilder) {
        fragment = feedlistfragment;
        dialog = sharedialogbuilder;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
