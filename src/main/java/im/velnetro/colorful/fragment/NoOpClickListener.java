/*
 * Click handler that does nothing; set on the loading overlay so that taps on it are consumed
 * there.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	NoOpClickListener(SlidingMenuLeftFragment fragment) {
		this.fragment = fragment;
	}

	final SlidingMenuLeftFragment fragment;

	@Override
	public void onClick(View v) {
	}
}
