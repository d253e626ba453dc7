/*
 * On an ACTION_UP event, if the list's headerOffset is below the header view's height, starts a
 * 250 ms HeaderScrollBackAnimation on the header. It hands the height and starting offset to a
 * listener that runs when the animation ends.
 */
package im.velnetro.colorful.lib.parallaxlistview;

import android.util.Log;
import android.view.MotionEvent;

class ParallaxTouchListener implements TouchUpListener {

	ParallaxTouchListener(ParallaxScrollListView listView) {
		this.listView = listView;
	}

	final ParallaxScrollListView listView;

	@Override
	public void onTouchUp(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {
			if(listView.headerOffset < listView.headerView.getHeight()) {
				int height = listView.headerView.getHeight();
				// Captured before the animation starts, so the end listener compares against the
				// offset at release.
				int startY = listView.headerOffset;
				Log.e("mImageView.getHeight", "" + listView.headerView.getHeight());
				HeaderScrollBackAnimation scrollAnim = new HeaderScrollBackAnimation(listView,listView.headerView, listView.headerOffset);
				scrollAnim.setDuration(250);
				scrollAnim.setAnimationListener(new ScrollBackAnimationListener(this, height, startY));
				listView.headerView.startAnimation(scrollAnim);
			}
		}
	}
}
