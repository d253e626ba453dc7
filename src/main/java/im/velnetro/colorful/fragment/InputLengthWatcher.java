/*
 * Watches a CommentFragment's comment input after each edit. The send button is enabled only while
 * the text, with spaces removed, is non-empty. At 240 or more such characters, a limit toast is
 * shown instead.
 */
package im.velnetro.colorful.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import im.velnetro.colorful.util.AppHelper;

class InputLengthWatcher implements TextWatcher {
	InputLengthWatcher(CommentFragment fragment) {
		this.fragment = fragment;
	}

	final CommentFragment fragment;

	@Override
	public void afterTextChanged(Editable s) {
		// Spaces don't count: "a b" has length 2, and "   " counts as empty.
		String field = fragment.commentInput.getText().toString().replace( " ", "" );
		// At the limit the button keeps its current state and is not changed here.
		if (field.length() >= 240) {
			AppHelper.showToastSafe(fragment.getActivity().getApplicationContext(),
					"最多可输入240个字");
		} else if (field.length() > 0) {
			fragment.sendButton.setEnabled(true);
		} else {
			fragment.sendButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
