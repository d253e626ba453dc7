/*
 * Keeps the send button enabled only while the comment input has non-space text, and shows a limit
 * toast at 240 characters or more.
 */
package im.velnetro.colorful.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import im.velnetro.colorful.util.AppHelper;

class CommentLengthWatcher implements TextWatcher {
	
	final ArticeInfoFragment fragment;
	
	CommentLengthWatcher(ArticeInfoFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Spaces are removed before counting, so "a b" counts as 2 and "   " as 0, which disables
		// sending; at 240 or more the button keeps its previous state.
		String text = fragment.inputEdit.getText().toString().replace(" ", "");
		if (text.length() >= 240) {
			AppHelper.showToastSafe(fragment.getActivity().getApplicationContext(), "最多可输入240个字");
		} else if (text.length() > 0) {
			fragment.sendButton.setEnabled(true);
		} else {
			fragment.sendButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
	
	

}
