package im.velnetro.colorful.activity.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordTextWatcher implements TextWatcher {
    final RegisterActivity2 activity;

    PasswordTextWatcher(RegisterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    /**
     * A password of 6 or more characters enables next once the code has 4 or more characters. With an empty
     * code the button is left as it is.
     */
    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        String str = activity.passwordInput.getText().toString();
        if (str.equals("")) {
            activity.clearPasswordButton.setVisibility(View.GONE);
            activity.nextButton2.setEnabled(false);
        } else {
            activity.clearPasswordButton.setVisibility(View.VISIBLE);
            // A non-empty code shorter than the 4-character minimum keeps next disabled, as in
            // PasswordChangeListener.
            if (!activity.codeInput.getPassWord().equals("")) {
                if (str.length() < 6 || activity.codeInput.getPassWord().length() < 4) {
                    activity.nextButton2.setEnabled(false);
                } else {
                    activity.nextButton2.setEnabled(true);
                }
            }
        }
    }
}
