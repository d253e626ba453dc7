/*
 * When the header scroll-back animation ends, notifies the list's scrollBackListener, if one is
 * set, but only if the header moved more than 70 dp.
 */
package im.velnetro.colorful.lib.parallaxlistview;

import android.view.animation.Animation;

import im.velnetro.colorful.util.ScreenUtils;

class ScrollBackAnimationListener implements Animation.AnimationListener {

	ParallaxTouchListener owner;

	int height, startY;

	ScrollBackAnimationListener(ParallaxTouchListener owner, int height, int startY) {
		this.owner = owner;
		this.height = height;
		this.startY = startY;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// For example, a height of 300 px and a startY of 200 px give 100 px. The listener fires
		// only if 70 dp converts to fewer pixels than that.
		if(height - startY > ScreenUtils.dpToPx(70))
		{
			if(owner.listView.scrollBackListener != null)
				owner.listView.scrollBackListener.onScrollBack(owner.listView);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
