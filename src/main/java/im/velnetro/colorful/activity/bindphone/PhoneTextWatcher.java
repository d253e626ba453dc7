/*
 * TextWatcher on BindPhoneActivity's phone field. On each change it reads the field from the
 * activity and sets the clear and submit buttons.
 */
package im.velnetro.colorful.activity.bindphone;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The clear icon shows for any text; submit is enabled only for an 11-character number.
 */
class PhoneTextWatcher implements TextWatcher {
    final BindPhoneActivity activity;

    PhoneTextWatcher(BindPhoneActivity bindphoneactivity) {
        activity = bindphoneactivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phoneNumber = activity.phoneInput.getText().toString();
        if (phoneNumber.equals("")) {
            activity.clearButton.setVisibility(View.GONE);
            activity.submitButton.setEnabled(false);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
            // Only the length is checked: 11 characters enable submit, while 10 or 12 disable it,
            // whatever the characters are.
            activity.submitButton.setEnabled(phoneNumber.length() == 11);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
