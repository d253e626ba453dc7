/*
 * Delete button of the collect long-press dialog: it closes the dialog and asks CollectActivity to
 * delete the collect at the long-pressed position.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.view.View;

import im.velnetro.colorful.bean.CollectBean;

class CollectDeleteClickListener implements View.OnClickListener {
    final CollectLongClickListener listener;
    final Dialog dialog;
    final int position;

    CollectDeleteClickListener(CollectLongClickListener aListener, Dialog aDialog, int aPosition) {
        this.listener = aListener;
        this.dialog = aDialog;
        this.position = aPosition;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The position was captured when the dialog opened, so this lookup relies on collects not
        // having shifted since.
        listener.activity.deleteCollect((CollectBean) listener.activity.collects.get(position));
    }
}
