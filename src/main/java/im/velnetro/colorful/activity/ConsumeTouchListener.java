/*
 * Touch listener that returns true for every event, so the view it is attached to consumes all of
 * its touches.
 */
package im.velnetro.colorful.activity;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
	final ChatRecordSearchActivity activity;
	
	ConsumeTouchListener(ChatRecordSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
