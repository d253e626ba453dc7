/*
 * TextWatcher on VerifyPhoneActivity's codeInput field. On each change it reads the field from the
 * activity, not from the callback's text, and sets the clear and confirm buttons.
 */
package im.velnetro.colorful.activity.bindphone;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the password field: once the code grid holds text, confirm needs 6 or more characters
 * and at least 4 code characters.
 */
class CodeTextWatcher implements TextWatcher {
    final VerifyPhoneActivity activity;

    CodeTextWatcher(VerifyPhoneActivity verifyphoneactivity) {
        activity = verifyphoneactivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String password = activity.codeInput.getText().toString();
        if (password.equals("")) {
            activity.clearButton.setVisibility(View.GONE);
            // Emptying the field always hides the clear button and disables confirm.
            activity.confirmButton.setEnabled(false);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
            // With an empty grid, confirm keeps its current state. For example, field "abc123"
            // with grid "1234" enables confirm, while field "abc12" disables it.
            if (!activity.passwordView.getPassWord().equals("")) {
                activity.confirmButton.setEnabled(password.length() >= 6 && activity.passwordView.getPassWord().length() >= 4);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
