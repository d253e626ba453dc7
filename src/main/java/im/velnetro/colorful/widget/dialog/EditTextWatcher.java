/*
 * Watches the dialog's input and updates the owner's confirm button on every change; the other two
 * callbacks do nothing.
 */
package im.velnetro.colorful.widget.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Confirm is enabled only while the input holds more than blanks.
 */
class EditTextWatcher implements TextWatcher {
    final EditTextDialog owner;

    EditTextWatcher(EditTextDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // trim drops leading and trailing whitespace, so "  " disables the button and " a "
        // enables it.
        owner.confirmButton.setEnabled(s.toString().trim().length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
