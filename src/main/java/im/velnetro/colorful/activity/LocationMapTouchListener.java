/*
 * Calls locate on any touch of the map unless locateMode is 1. Returning false leaves the event to
 * the view's own touch handling.
 */
package im.velnetro.colorful.activity;

import android.view.MotionEvent;
import android.view.View;

class LocationMapTouchListener implements View.OnTouchListener {

	final LocationSendActivity activity;
	
	LocationMapTouchListener(LocationSendActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (activity.locateMode!=1) {
			activity.locate();
		}
		return false;
	}

}
