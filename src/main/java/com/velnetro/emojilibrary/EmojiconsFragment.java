/*
 * Builds the panel in code with no layout file: a vertical LinearLayout holding a seven-column
 * GridView over EmojiconHandler's shared list, then a backspace image. newInstance stores
 * useSystemDefault in the arguments, and onCreateView reads it to draw every cell either as text
 * or as a drawable. The static input and backspace helpers are what a host calls on its EditText;
 * backspace removes a whole EmojiconSpan at once, so an emoji made of several chars goes in one
 * press.
 */
package com.velnetro.emojilibrary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetro.emojilibrary.emoji.Emojicon;

import java.util.List;

/**
 * The emoji panel: a grid of every emoji and a backspace key. A tap is handed to the parent
 * fragment, or else the activity, when it implements OnEmojiconClickedListener or
 * OnEmojiconBackspaceClickedListener; those put it into their text with input and backspace.
 */
public class EmojiconsFragment extends Fragment {

	private static final String USE_SYSTEM_DEFAULT = "useSystemDefault";
	private static final int COLUMNS = 7;

	/**
	 * @param useSystemDefault true shows the panel's emoji as the system's characters, false as
	 *                         their drawables
	 */
	public static EmojiconsFragment newInstance(boolean useSystemDefault) {
		EmojiconsFragment fragment = new EmojiconsFragment();
		Bundle args = new Bundle();
		args.putBoolean(USE_SYSTEM_DEFAULT, useSystemDefault);
		fragment.setArguments(args);
		return fragment;
	}

	/** Puts the emoji in place of the selection, or at the end when the field has no cursor. */
	public static void input(EditText editText, Emojicon emojicon) {
		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();
		// A negative start means the field has no cursor, so the emoji is appended at the end.
		if (start < 0) {
			editText.append(emojicon.getEmoji());
		} else {
			// min and max order the ends because a selection dragged backwards has start after
			// end; start 5, end 2 replaces chars 2 to 5.
			editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
		}
	}

	/** Deletes the selection, or else the emoji or character before the cursor. */
	public static void backspace(EditText editText) {
		Editable text = editText.getText();
		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();
		// With no cursor, backspace acts as if the cursor sat at the end of the text.
		if (start < 0) {
			start = end = text.length();
		}
		if (start != end) {
			text.delete(Math.min(start, end), Math.max(start, end));
			return;
		}
		// The cursor is at position 0, so there is nothing before it to delete.
		if (start == 0) {
			return;
		}
		// Of the spans touching the cursor, only one that ends exactly at it covers the chars just
		// before; a span over 3..7 with the cursor at 7 deletes all four chars.
		for (EmojiconSpan span : text.getSpans(start, start, EmojiconSpan.class)) {
			if (text.getSpanEnd(span) == start) {
				text.delete(text.getSpanStart(span), start);
				return;
			}
		}
		// Otherwise one code point goes, so a surrogate pair is removed whole: with a pair at
		// chars 5..6 and the cursor at 7, the delete covers 5..7.
		text.delete(Character.offsetByCodePoints(text, start, -1), start);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no arguments, as when the fragment is built without newInstance, the cells show
		// drawables.
		final boolean useSystemDefault = getArguments() != null && getArguments().getBoolean(USE_SYSTEM_DEFAULT);
		final List<Emojicon> emojicons = EmojiconHandler.getEmojicons();
		// 32 dp in pixels, e.g. 64 at density 2.0; both the drawable cells and the backspace key
		// use it.
		final int size = (int) (32 * getResources().getDisplayMetrics().density);

		LinearLayout panel = new LinearLayout(getActivity());
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundResource(EmojiDrawableIds.keyboard_background_holo);

		GridView grid = new GridView(getActivity());
		grid.setNumColumns(COLUMNS);
		grid.setGravity(Gravity.CENTER);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return emojicons.size();
			}

			@Override
			public Object getItem(int position) {
				return emojicons.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				Emojicon emojicon = emojicons.get(position);
				if (useSystemDefault) {
					// instanceof is false for a null convertView, so a fresh view is made then.
					TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
					view.setGravity(Gravity.CENTER);
					view.setText(emojicon.getEmoji());
					return view;
				}
				ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
				view.setLayoutParams(new GridView.LayoutParams(size, size));
				view.setImageResource(emojicon.getIcon());
				return view;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The host is looked up on each tap; with no implementing host the tap does
				// nothing.
				OnEmojiconClickedListener listener = listener(OnEmojiconClickedListener.class);
				if (listener != null) {
					listener.onEmojiconClicked(emojicons.get(position));
				}
			}
		});
		// Height 0 with weight 1 gives the grid all the height the backspace row leaves.
		panel.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		ImageView backspace = new ImageView(getActivity());
		backspace.setImageResource(EmojiDrawableIds.ic_emoji_del_light);
		backspace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnEmojiconBackspaceClickedListener listener = listener(OnEmojiconBackspaceClickedListener.class);
				if (listener != null) {
					listener.onEmojiconBackspaceClicked(v);
				}
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.gravity = Gravity.RIGHT;
		panel.addView(backspace, params);
		return panel;
	}

	/**
	 * Checks the parent fragment before the activity; isInstance is false for null, so with
	 * neither implementing type the result is null.
	 */
	private <T> T listener(Class<T> type) {
		if (type.isInstance(getParentFragment())) {
			return type.cast(getParentFragment());
		}
		if (type.isInstance(getActivity())) {
			return type.cast(getActivity());
		}
		return null;
	}
}
