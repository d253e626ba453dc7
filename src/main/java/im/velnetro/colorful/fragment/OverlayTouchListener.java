package im.velnetro.colorful.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the letter overlay from reaching the list under it.
 */
class OverlayTouchListener implements View.OnTouchListener {
	final ContactsListFragment fragment;

	OverlayTouchListener(ContactsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
