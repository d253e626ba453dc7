package im.velnetro.colorful.lib.parallaxlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list whose header view (a picture) stretches when the list is pulled down past its top, and
 * goes back to its height when let go; a long pull tells the scroll back listener.
 */
public class ParallaxScrollListView extends ListView {

	/** Told when the header went back after a long pull */
	public interface OnScrollBackListener {

		void onScrollBack(ParallaxScrollListView listView);
	}

	View headerView;
	/** The header's height at rest */
	int headerOffset;
	OnScrollBackListener scrollBackListener;
	private final TouchUpListener touchUpListener = new ParallaxTouchListener(this);

	public ParallaxScrollListView(Context context) {
		super(context);
	}

	public ParallaxScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ParallaxScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setParallaxHeader(View header) {
		headerView = header;
		headerOffset = header.getLayoutParams().height;
	}

	public void setOnScrollBackListener(OnScrollBackListener listener) {
		scrollBackListener = listener;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		if (headerView != null && isTouchEvent && deltaY < 0) {
			// Pulled down past the top: the header grows by half the pull.
			headerView.getLayoutParams().height = headerView.getHeight() - deltaY / 2;
			headerView.requestLayout();
		}
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				maxOverScrollY, isTouchEvent);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (headerView != null) {
			touchUpListener.onTouchUp(event);
		}
		return super.onTouchEvent(event);
	}
}
