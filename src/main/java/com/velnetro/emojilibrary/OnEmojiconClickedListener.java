package com.velnetro.emojilibrary;

import com.velnetro.emojilibrary.emoji.Emojicon;

/**
 * Implemented by the activity or parent fragment that holds an EmojiconsFragment; called when an
 * emoji of the panel is tapped.
 */
public interface OnEmojiconClickedListener {
	void onEmojiconClicked(Emojicon emojicon);
}
