/*
 * Touch listener that shows ContactsListFragment's overlay while one finger is down and hides it
 * on lift or cancel. Each single-pointer event is forwarded to onSideBarTouch.
 */
package im.velnetro.colorful.fragment;

import android.view.MotionEvent;
import android.view.View;

import im.velnetro.colorful.util.LogUtils;

class ListTouchListener implements View.OnTouchListener{

	final ContactsListFragment fragment;
	
	ListTouchListener(ContactsListFragment outer)
	{
		this.fragment=outer;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A multi-touch event hides the overlay and returns false, so it is neither consumed nor
		// forwarded.
		if (event.getPointerCount() != 1) {
			fragment.overlay.setVisibility(View.GONE);
			return false;
		}
		// Any exception from handling is swallowed, and single-pointer events are always reported
		// as consumed.
		try {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					fragment.overlay.setVisibility(View.VISIBLE);
					break;
				}
				case MotionEvent.ACTION_UP:
					fragment.overlay.setVisibility(View.GONE);
					break;
				case MotionEvent.ACTION_CANCEL:
					fragment.overlay.setVisibility(View.GONE);
					break;
				// Move and other actions leave the overlay unchanged and are only logged.
				default:
					LogUtils.debug("mm", "action = " + event.getAction());
					break;
			}
			fragment.onSideBarTouch(event);
		} catch (Exception e) {

		}
		return true;
	}

}
