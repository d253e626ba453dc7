/*
 * Checks that picking an emoji in EmojiconsFragment's grid enters it into an EmojiconEditText with
 * one EmojiconSpan, and that the panel's backspace removes it again. Host is an activity with the
 * input laid out above a 600 px panel that holds the fragment. It implements both click listeners
 * and hands each click to EmojiconsFragment.input or EmojiconsFragment.backspace. The test locates
 * the grid by walking the view tree with find.
 */
package com.velnetro.emojilibrary;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.velnetro.emojilibrary.emoji.Emojicon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Robolectric runs this test with a plain Application, so the app's own application class is not
 * started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmojiconEditTextTest {

	/** Holds the panel and the input the way the chat screen does. */
	public static class Host extends FragmentActivity implements OnEmojiconClickedListener, OnEmojiconBackspaceClickedListener {
		EmojiconEditText input;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LinearLayout root = new LinearLayout(this);
			root.setOrientation(LinearLayout.VERTICAL);
			input = new EmojiconEditText(this);
			root.addView(input);
			LinearLayout panel = new LinearLayout(this);
			// The panel needs an id so that the fragment transaction can place the fragment inside
			// it.
			panel.setId(View.generateViewId());
			root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
			setContentView(root);
			getSupportFragmentManager().beginTransaction().replace(panel.getId(), EmojiconsFragment.newInstance(false)).commit();
		}

		@Override
		public void onEmojiconClicked(Emojicon emojicon) {
			EmojiconsFragment.input(input, emojicon);
		}

		@Override
		public void onEmojiconBackspaceClicked(View v) {
			EmojiconsFragment.backspace(input);
		}
	}

	@Test
	public void emojiPickedInThePanelIsEnteredAndDeleted() {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		GridView grid = find(host.getWindow().getDecorView(), GridView.class);
		ViewGroup panel = (ViewGroup) grid.getParent();
		host.input.setText("ok");
		// The cursor is placed after "ok", so the emoji is appended at the end.
		host.input.setSelection(2);

		// The grid lists the emoji in drawable order, so emoji_1f600 sits at its offset from emoji_0023.
		grid.performItemClick(null, EmojiDrawableIds.emoji_1f600 - EmojiDrawableIds.emoji_0023, 0);
		// U+1F600 is written as the surrogate pair D83D DE00, which adds two chars after "ok".
		assertEquals("ok\uD83D\uDE00", host.input.getText().toString());
		EmojiconSpan[] spans = host.input.getText().getSpans(0, host.input.length(), EmojiconSpan.class);
		assertEquals(1, spans.length);
		// The span records the drawable id of the picked emoji.
		assertEquals(EmojiDrawableIds.emoji_1f600, spans[0].getIcon());

		// Child 1 of the grid's parent acts as the backspace. It removes the whole two-char emoji,
		// not half of it, leaving "ok".
		panel.getChildAt(1).performClick();
		assertEquals("ok", host.input.getText().toString());
	}

	/**
	 * Searches the tree depth first, visiting children in order. It tests a view itself before its
	 * children, returns the first view of the given type, and returns null if none is found.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
