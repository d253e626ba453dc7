package im.velnetro.colorful.activity.forgetpassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the clear icon and submit button in step with the text field.
 */
class PasswordTextWatcher implements TextWatcher {
	final ForgetPasswordActivity2 activity;

	PasswordTextWatcher(ForgetPasswordActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String password = activity.passwordField.getText().toString();
		if (password.equals("")) {
			activity.clearIcon.setVisibility(View.GONE);
			activity.submitButton.setEnabled(false);
		} else {
			activity.clearIcon.setVisibility(View.VISIBLE);
			// While the grid is empty, the submit state is left unchanged. Otherwise the field
			// needs at least 6 characters and the grid at least 4, as in PasswordChangedListener.
			if (!activity.passwordGrid.getPassWord().equals("")) {
				if (password.length() < 6 || activity.passwordGrid.getPassWord().length() < 4) {
					activity.submitButton.setEnabled(false);
				} else {
					activity.submitButton.setEnabled(true);
				}
			}
		}
	}
}
