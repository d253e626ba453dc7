package im.velnetro.colorful.activity.forgetpassword;

/**
 * Watches the code grid: submit needs at least 4 code characters and a password of 6 or more.
 */
class PasswordChangedListener implements com.jungly.gridpasswordview.GridPasswordView.OnPasswordChangedListener {
    final ForgetPasswordActivity2 activity;

    PasswordChangedListener(ForgetPasswordActivity2 activity2) {
        activity = activity2;
    }

    @Override
    public void onInputFinish(String str) {
    }

    @Override
    public void onTextChanged(String str) {
        String password = activity.passwordField.getText().toString();
        activity.submitButton.setEnabled(str.length() >= 4 && password.length() >= 6);
    }
}
