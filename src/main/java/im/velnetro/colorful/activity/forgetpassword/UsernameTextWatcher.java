/*
 * Shows ForgetPasswordActivity's clear icon whenever the username field is non-empty, and enables
 * the next button only for a username that passes the format check.
 */
package im.velnetro.colorful.activity.forgetpassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class UsernameTextWatcher implements TextWatcher {
	final ForgetPasswordActivity activity;

	UsernameTextWatcher(ForgetPasswordActivity activity) {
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
		String username = activity.usernameField.getText().toString();
		if (username.equals("")) {
			activity.clearIcon.setVisibility(View.GONE);
			activity.nextButton.setEnabled(false);
		} else {
			activity.clearIcon.setVisibility(View.VISIBLE);
			// accept an 11-digit phone number or an e-mail address with text on both sides of "@"
			if ((username.length() == 11 || !username.matches("[0-9]+")) && (username.matches("[0-9]+") || username.contains("@")) && !username.endsWith("@") && !username.startsWith("@")) {
				activity.nextButton.setEnabled(true);
			} else {
				activity.nextButton.setEnabled(false);
			}
		}
	}
}
