/*
 * Keeps RegisterActivity2's nextButton2 in step with the code grid: each change to the code
 * re-checks both the code and the password.
 */
package im.velnetro.colorful.activity.register;

class PasswordChangeListener implements com.jungly.gridpasswordview.GridPasswordView.OnPasswordChangedListener {
    final RegisterActivity2 activity;

    PasswordChangeListener(RegisterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onInputFinish(String arg0) {
    }

    @Override
    public void onTextChanged(String str) {
        // Next is enabled only for a code of at least 4 characters and a password of at least 6;
        // e.g. code "1234" with "abc123" enables it, while "abc12" or an empty password disables
        // it.
        if (str.length() < 4) {
            activity.nextButton2.setEnabled(false);
        } else {
            String password = activity.passwordInput.getText().toString();
            if (!password.equals("")) {
                if (password.length() < 6) {
                    activity.nextButton2.setEnabled(false);
                } else {
                    activity.nextButton2.setEnabled(true);
                }
            } else {
                activity.nextButton2.setEnabled(false);
            }
        }
    }
}
