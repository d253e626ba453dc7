/*
 * Forwards each text change of the email field to RegisterActivity.onEmailInputChanged. The before
 * and after hooks do nothing.
 */
package im.velnetro.colorful.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Rechecks the clear and next buttons whenever the email address changes.
 */
class EmailTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    EmailTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextWatcher also fires on programmatic setText, so that kind of change triggers the same
        // check.
        activity.onEmailInputChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
