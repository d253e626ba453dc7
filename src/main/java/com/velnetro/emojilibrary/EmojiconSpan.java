package com.velnetro.emojilibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * Shows one emoji of a text as its drawable, size by size pixels. The drawable is loaded when the
 * span is first drawn.
 */
class EmojiconSpan extends DynamicDrawableSpan {

	private final Context context;
	private final int icon;
	private final int size;
	private Drawable drawable;

	EmojiconSpan(Context context, int icon, int size) {
		super(ALIGN_BOTTOM);
		this.context = context;
		this.icon = icon;
		this.size = size;
	}

	int getIcon() {
		return icon;
	}

	@Override
	public Drawable getDrawable() {
		if (drawable == null) {
			drawable = context.getResources().getDrawable(icon);
			drawable.setBounds(0, 0, size, size);
		}
		return drawable;
	}
}
