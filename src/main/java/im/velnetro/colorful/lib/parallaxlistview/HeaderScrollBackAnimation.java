/*
 * Each animation frame sets the header's layout height by linear interpolation from the height it
 * had when the animation was built to toHeight, then lays the header out again and redraws the
 * list.
 */
package im.velnetro.colorful.lib.parallaxlistview;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Takes a stretched list header back from its height now to the given height.
 */
class HeaderScrollBackAnimation extends Animation {

	private final ParallaxScrollListView listView;
	private final View header;
	private final int fromHeight;
	private final int toHeight;

	HeaderScrollBackAnimation(ParallaxScrollListView listView, View header, int toHeight) {
		this.listView = listView;
		this.header = header;
		this.fromHeight = header.getHeight();
		this.toHeight = toHeight;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Halfway (0.5) from 400 to 200 gives 300; interpolatedTime already follows the
		// animation's interpolator.
		header.getLayoutParams().height = (int) (fromHeight + (toHeight - fromHeight) * interpolatedTime);
		header.requestLayout();
		listView.invalidate();
	}
}
