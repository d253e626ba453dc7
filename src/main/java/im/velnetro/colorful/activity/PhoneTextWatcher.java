/*
 * A text watcher that enables the invite button only while the phone field holds any text.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The invite button is enabled only while a number is typed.
 */
class PhoneTextWatcher implements TextWatcher {

    final PhoneInviteActivity activity;

    PhoneTextWatcher(PhoneInviteActivity activity) {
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
        // Any character counts, even a space; deleting the last one disables the button again.
        activity.inviteButton.setEnabled(s.length() > 0);
    }
}
