/*
 * Click handler that closes the share dialog it was built with. The fragment reference is stored,
 * but onClick reads only the dialog.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class CancelDialogClickListener implements View.OnClickListener {
    final FeedListFragment fragment;
    final ShareDialogBuilder dialog;

    CancelDialogClickListener(FeedListFragment feedlistfragment, ShareDialogBuilder sharedialogbuilder) {
        fragment = feedlistfragment;
        dialog = sharedialogbuilder;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
