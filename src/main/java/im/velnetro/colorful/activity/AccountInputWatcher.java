/*
 * Enables or disables the login submit button, and shows or hides the clear button, whenever the
 * username field changes. On each change it reads both fields from the owning LoginActivity and
 * checks the username format.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AccountInputWatcher implements TextWatcher {

    final LoginActivity activity;

    AccountInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String username = activity.usernameInput.getText().toString();
        // An empty username hides the clear button and disables submit, whatever the password
        // holds.
        if (username.equals("")) {
            activity.clearButton.setVisibility(View.GONE);
            activity.submitButton.setEnabled(false);
            return;
        }
        activity.clearButton.setVisibility(View.VISIBLE);

        String password = activity.passwordInput.getText().toString();
        // With an empty password the submit button keeps its current state. PasswordInputWatcher
        // disables it in that case.
        if (password.equals("")) {
            return;
        }

        // An all-digit username must be exactly 11 digits. Any other username must contain "@" but
        // not start or end with it. For example, "13800000000" passes, "12345" fails the first
        // clause, "a@b" passes and "abc" fails the second clause.
        if ((username.length() == 11 || !username.matches("[0-9]+"))
                && (username.matches("[0-9]+") || username.contains("@"))
                && (!username.endsWith("@"))
                && (!username.startsWith("@"))) {
            activity.submitButton.setEnabled(true);
            return;
        }
        activity.submitButton.setEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
