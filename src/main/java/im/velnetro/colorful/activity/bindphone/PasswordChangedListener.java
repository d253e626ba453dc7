package im.velnetro.colorful.activity.bindphone;

/**
 * Watches the code grid: confirm needs at least 4 code characters and a password of 6 or more.
 */
class PasswordChangedListener implements com.jungly.gridpasswordview.GridPasswordView.OnPasswordChangedListener {
    final VerifyPhoneActivity activity;

    PasswordChangedListener(VerifyPhoneActivity verifyphoneactivity) {
        activity = verifyphoneactivity;
    }

    @Override
    public void onInputFinish(String str) {
    }

    @Override
    public void onTextChanged(String str) {
        String password = activity.codeInput.getText().toString();
        activity.confirmButton.setEnabled(str.length() >= 4 && password.length() >= 6);
    }
}
