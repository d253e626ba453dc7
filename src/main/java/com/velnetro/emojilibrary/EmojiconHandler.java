package com.velnetro.emojilibrary;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;

import com.velnetro.emojilibrary.emoji.Emojicon;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The emoji table, read from the emoji_ fields of EmojiDrawableIds: a field name is the emoji's
 * code points in hex, joined by "_" (emoji_1f600, emoji_1f1e8_1f1f3), its value the drawable.
 */
final class EmojiconHandler {

	private static List<Emojicon> emojicons;
	private static Map<String, Integer> icons;

	private EmojiconHandler() {
	}

	/** Every emoji, in the order of their drawables. */
	static synchronized List<Emojicon> getEmojicons() {
		if (emojicons == null) {
			List<Emojicon> list = new ArrayList<>();
			Map<String, Integer> map = new HashMap<>();
			for (Field field : EmojiDrawableIds.class.getFields()) {
				if (!field.getName().startsWith("emoji_")) {
					continue;
				}
				StringBuilder emoji = new StringBuilder();
				for (String hex : field.getName().substring("emoji_".length()).split("_")) {
					emoji.appendCodePoint(Integer.parseInt(hex, 16));
				}
				// emoji_0023 and emoji_0030..0039 are the keycaps: '#' or a digit, then U+20E3.
				if (emoji.length() == 1 && emoji.charAt(0) < 0x80) {
					emoji.append('\u20e3');
				}
				try {
					int icon = field.getInt(null);
					list.add(new Emojicon(icon, emoji.toString()));
					map.put(emoji.toString(), icon);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
			Collections.sort(list, new Comparator<Emojicon>() {
				@Override
				public int compare(Emojicon a, Emojicon b) {
					return Integer.compare(a.getIcon(), b.getIcon());
				}
			});
			icons = map;
			emojicons = list;
		}
		return emojicons;
	}

	/**
	 * Marks every emoji of text with a span showing its drawable at size pixels; a variation
	 * selector (U+FE0F) after an emoji goes into its span.
	 */
	static void addEmojis(Context context, Spannable text, int size) {
		getEmojicons();
		for (EmojiconSpan old : text.getSpans(0, text.length(), EmojiconSpan.class)) {
			text.removeSpan(old);
		}
		int i = 0;
		while (i < text.length()) {
			int end = i + Character.charCount(Character.codePointAt(text, i));
			Integer icon = null;
			if (end < text.length()) {
				int pairEnd = end + Character.charCount(Character.codePointAt(text, end));
				icon = icons.get(text.subSequence(i, pairEnd).toString());
				if (icon != null) {
					end = pairEnd;
				}
			}
			if (icon == null) {
				icon = icons.get(text.subSequence(i, end).toString());
			}
			if (icon != null) {
				if (end < text.length() && text.charAt(end) == '\ufe0f') {
					end++;
				}
				text.setSpan(new EmojiconSpan(context, icon, size), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			i = end;
		}
	}
}
