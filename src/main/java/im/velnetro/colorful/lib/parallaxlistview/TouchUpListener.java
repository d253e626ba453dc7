/*
 * Single-method callback that hands a MotionEvent to its implementer.
 */
package im.velnetro.colorful.lib.parallaxlistview;

import android.view.MotionEvent;

interface TouchUpListener {

	void onTouchUp(MotionEvent event);
}
