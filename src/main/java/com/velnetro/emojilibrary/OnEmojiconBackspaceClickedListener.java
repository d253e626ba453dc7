package com.velnetro.emojilibrary;

import android.view.View;

/**
 * Implemented by the activity or parent fragment that holds an EmojiconsFragment; called when the
 * panel's backspace key is tapped.
 */
public interface OnEmojiconBackspaceClickedListener {
	void onEmojiconBackspaceClicked(View v);
}
