/*
 * Click handler for the comment input area: closes the emoji panel if it is open, restores the
 * gray toggle icon, then focuses the input box.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.R;

class HidePanelClickListener implements View.OnClickListener {

	final ArticeInfoFragment fragment;

	HidePanelClickListener(ArticeInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.emojiContainer.getVisibility() == View.VISIBLE) {
			fragment.emojiToggle.setImageResource(R.drawable.panel_gray);
			fragment.emojiContainer.setVisibility(View.GONE);
		}
		fragment.inputEdit.requestFocus();
	}

}
