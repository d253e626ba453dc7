/*
 * Counterpart of AccountInputWatcher for the password field. It re-evaluates the submit button on
 * each password change with the same username rule, so whichever field changes last decides the
 * button.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordInputWatcher implements TextWatcher {

    final LoginActivity activity;

    PasswordInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String password = activity.passwordInput.getText().toString();
        // An empty password always disables submit.
        if (password.equals("")) {
            activity.submitButton.setEnabled(false);
            return;
        }

        String username = activity.usernameInput.getText().toString();
        // With an empty username the button is left alone; AccountInputWatcher has already
        // disabled submit in that case.
        if (username.equals("")) {
            return;
        }

        // Same username rule as AccountInputWatcher. The two must stay identical, or the button's
        // state would depend on which field was edited last.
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
