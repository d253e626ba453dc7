/*
 * Click handler for a MyVideoActivity dialog button that only dismisses the ShareDialogBuilder
 * dialog it was created with and changes no activity state.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class CancelDialogClickListener implements android.view.View.OnClickListener {

    CancelDialogClickListener(MyVideoActivity activity, ShareDialogBuilder sharedialogbuilder) {
        this.activity = activity;
        dialog = sharedialogbuilder;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    final MyVideoActivity activity;
    final ShareDialogBuilder dialog;
}
