/*
 * Watches the message input: it hides the cursor while the text is empty, shows it otherwise, and
 * shows the input-limit tip when the text length is exactly 50.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.AppHelper;

class SendBirdTextWatcher implements TextWatcher {

	final SendBirdMsgActivity activity;

	SendBirdTextWatcher(SendBirdMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String input = activity.messageInput.getText().toString();
		if (TextUtils.isEmpty(input)) {
			activity.messageInput.setCursorVisible(false);
		} else {
			activity.messageInput.setCursorVisible(true);
			int count = input.length();
			// This is an exact match, so the tip appears when the length lands on 50, for example
			// on typing the 50th character; every other length shows nothing.
			if(count==50) {
				AppHelper.showToastSafe(activity.getApplicationContext(), activity.getResources().getString(R.string.publish_info_input_limit_tips));
			}
		}
	}

}
