/*
 * Dismiss callback that ShareDialog2 attaches to its picker; onDismiss has an empty body, so
 * closing the picker runs nothing here.
 */
package im.velnetro.colorful.widget.dialog;

import android.content.DialogInterface;

class ShareDismissListener2 implements DialogInterface.OnDismissListener {

    final ShareDialog2 owner;

    ShareDismissListener2(ShareDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

}
