/*
 * Updates the signature screen's counter after each edit by subtracting the current text length
 * from 15.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the counter at the number of the 15 characters still free.
 */
class SignatureTextWatcher implements TextWatcher {

    final EditSignatureActivity activity;

    SignatureTextWatcher(EditSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length counts UTF-16 units, so one emoji can take two. For example, 4 typed letters show
        // 11.
        activity.counter.setText(String.valueOf(15 - s.length()));
    }
}
