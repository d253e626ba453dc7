package com.velnetro.emojilibrary.emoji;

/**
 * One emoji of the panel: the text it stands for and its drawable from EmojiDrawableIds.
 */
public class Emojicon {

	private final int icon;
	private final String emoji;

	public Emojicon(int icon, String emoji) {
		this.icon = icon;
		this.emoji = emoji;
	}

	public int getIcon() {
		return icon;
	}

	public String getEmoji() {
		return emoji;
	}
}
