/*
 * A click handler for the nickname dialog that dismisses it and leaves any typed text unsaved.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.EditTextDialog;

/**
 * Only closes the dialog; its text is not saved.
 */
class NicknameCancelListener implements View.OnClickListener {

    /**
     * Kept but not used by onClick.
     */
    final EditPersonalInfoActivity activity;
    final EditTextDialog dialog;

    NicknameCancelListener(EditPersonalInfoActivity activity, EditTextDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
