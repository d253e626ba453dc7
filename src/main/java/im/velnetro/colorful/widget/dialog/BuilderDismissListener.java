/*
 * Dismiss callback that ShareDialogBuilder.showOn attaches to its dialog; onDismiss has an empty
 * body, so closing the dialog runs nothing here.
 */
package im.velnetro.colorful.widget.dialog;

import android.content.DialogInterface;

class BuilderDismissListener implements DialogInterface.OnDismissListener {

    final ShareDialogBuilder owner;

    BuilderDismissListener(ShareDialogBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

}
