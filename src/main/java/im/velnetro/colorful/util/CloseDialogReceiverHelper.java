/*
 * Registers and unregisters a receiver for the system close-system-dialogs broadcast on the
 * context given at construction. The receiver is built only in setListener, so setListener must
 * come before register, and unregister only after a register.
 */
package im.velnetro.colorful.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class CloseDialogReceiverHelper {
    private CloseDialogReceiver closeDialogReceiver;
    private IntentFilter closeDialogFilter;
    CloseDialogListener listener;
    private Context context;

    public CloseDialogReceiverHelper(Context context) {
        this.context = context;
        closeDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

    }

    /**
     * Does nothing until setListener has created the receiver.
     */
    public void register() {
        if (closeDialogReceiver != null) {
            context.registerReceiver(closeDialogReceiver, closeDialogFilter);
        }
    }

    public void setListener(CloseDialogListener listener) {
        this.listener = listener;

        // Each call builds a fresh receiver that holds this helper.
        closeDialogReceiver = new CloseDialogReceiver(this);
    }

    public void unregister() {
        if (closeDialogReceiver != null) {
            context.unregisterReceiver(closeDialogReceiver);
        }
    }
}
