package im.velnetro.colorful.util;

import android.widget.AbsListView;

import com.squareup.picasso.Picasso;

import im.velnetro.colorful.app.ColorfulApplication;

/**
 * Holds back the image loads of a screen (its requests are tagged with the screen) while its list
 * flings, and lets them go on when the list rests or is dragged.
 */
public class ScrollListener implements AbsListView.OnScrollListener {

	private final Object tag;

	public ScrollListener(Object tag) {
		this.tag = tag;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Picasso picasso = Picasso.with(ColorfulApplication.getAppContext());
		if (scrollState == SCROLL_STATE_FLING) {
			picasso.pauseTag(tag);
		} else {
			picasso.resumeTag(tag);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
