/*
 * The list puts its own scroll listener on the superclass and keeps the caller's in
 * scrollListener, passing each event on. On every scroll updatePinnedView finds the nearest item
 * at or above the first visible row for which the adapter's a(p) is true, builds and measures a
 * copy of that item's view, and works out how far the next such item pushes it up. dispatchDraw
 * paints the copy over the rows, and dispatchTouchEvent sends touches inside it to the copy.
 */
package im.velnetro.colorful.lib.pinnedsectionlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose pinned items (as its adapter, an e_2, tells) stay at the top while the items after
 * them scroll under; the next pinned item pushes the previous one out.
 */
public class PinnedSectionListView extends ListView {

	private OnScrollListener scrollListener;
	private View pinnedView;
	/**
	 * -1 while nothing is pinned; otherwise the pinned item's adapter position, headers not
	 * counted.
	 */
	private int pinnedPosition = -1;
	/**
	 * Zero or negative: how far the copy is moved up by the next pinned item.
	 */
	private int pinnedOffset;

	private final OnScrollListener pinningListener = new OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollListener != null) {
				scrollListener.onScrollStateChanged(view, scrollState);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (scrollListener != null) {
				scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
			updatePinnedView(firstVisibleItem, visibleItemCount);
		}
	};

	public PinnedSectionListView(Context context) {
		super(context);
		// super.setOnScrollListener is used because this class's override only stores the caller's
		// listener.
		super.setOnScrollListener(pinningListener);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(pinningListener);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(pinningListener);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	private e_2 pinningAdapter() {
		ListAdapter adapter = getAdapter();
		// With header or footer views the list wraps the adapter, so the wrapped one is checked;
		// any other adapter gives null and nothing is pinned.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter instanceof e_2 ? (e_2) adapter : null;
	}

	private void updatePinnedView(int firstVisibleItem, int visibleItemCount) {
		e_2 pinning = pinningAdapter();
		int headers = getHeaderViewsCount();
		int section = -1;
		// Walks back from the first visible row, in positions without headers, to the nearest item
		// where pinning.a is true; while a header is the first visible row p starts below 0 and
		// nothing is found.
		for (int p = firstVisibleItem - headers; p >= 0 && pinning != null; p--) {
			if (p < getAdapter().getCount() - headers - getFooterViewsCount() && pinning.a(p)) {
				section = p;
				break;
			}
		}
		View firstChild = getChildAt(0);
		// A copy is needed only when that row has scrolled off, or is first but partly above the
		// top padding; a row still fully in view shows itself.
		boolean sectionShown = section >= 0 && (section + headers < firstVisibleItem
				|| (section + headers == firstVisibleItem && firstChild != null && firstChild.getTop() < getPaddingTop()));
		if (!sectionShown) {
			pinnedView = null;
			pinnedPosition = -1;
			return;
		}
		// The copy is rebuilt only when the section changes, measured at the list's inner width
		// with free height.
		if (section != pinnedPosition || pinnedView == null) {
			pinnedView = ((ListAdapter) pinning).getView(section, null, this);
			int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
			pinnedView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
			pinnedPosition = section;
		}
		// The next pinned item pushes this one up as it reaches it.
		pinnedOffset = 0;
		for (int i = 1; i < visibleItemCount; i++) {
			int p = firstVisibleItem + i - headers;
			if (p > section && p < getAdapter().getCount() - headers - getFooterViewsCount() && pinning.a(p)) {
				int nextTop = getChildAt(i).getTop() - getPaddingTop();
				if (nextTop < pinnedView.getHeight()) {
					// E.g. a copy 40 px tall with the next pinned row 30 px below the top gives
					// -10, so the copy slides up by 10.
					pinnedOffset = nextTop - pinnedView.getHeight();
				}
				break;
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedView != null) {
			canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
			drawChild(canvas, pinnedView, getDrawingTime());
			canvas.restore();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Touches inside the copy's drawn area go to the copy, moved into its coordinates, and
		// never reach the rows under it.
		if (pinnedView != null && ev.getY() < getPaddingTop() + pinnedOffset + pinnedView.getHeight()) {
			MotionEvent event = MotionEvent.obtain(ev);
			event.offsetLocation(-getPaddingLeft(), -(getPaddingTop() + pinnedOffset));
			boolean handled = pinnedView.dispatchTouchEvent(event);
			// The copy made by obtain must be recycled once the copy view has had it.
			event.recycle();
			return handled;
		}
		return super.dispatchTouchEvent(ev);
	}
}
