/*
 * Dismiss listener for the collect long-press dialog. Closing the dialog triggers no action here.
 */
package im.velnetro.colorful.activity;

import android.content.DialogInterface;

class CollectDismissListener implements DialogInterface.OnDismissListener {
    final CollectLongClickListener listener;

    CollectDismissListener(CollectLongClickListener aListener) {
        this.listener = aListener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // 关闭时无需处理
    }
}
