/*
 * Draws a vertical wheel of adapter items and turns it by touch. The gesture detector passes drags
 * straight to scrollItems. Flings and the settle-back both run through one Scroller, which
 * computeScroll reads on each frame. Every path shares currentItem and offset, and scrollItems
 * keeps offset within half an item height either way. When motion ends away from rest, snap
 * scrolls the offset back to zero. Touch, scrolling and drawing do nothing until an adapter is
 * set.
 */
package im.velnetro.colorful.widget.wheels.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import im.velnetro.colorful.widget.wheels.adapters.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of the adapter's items: dragged or flung, it turns and comes to rest with one
 * item in the middle, the current item; each change of the current item is told to the changing
 * listeners.
 */
public class WheelView extends View {

	/**
	 * Five rows set the measured height. onDraw also draws one row beyond each end, so rows
	 * sliding in are not blank.
	 */
	private static final int VISIBLE_ITEMS = 5;
	private static final int SNAP_DURATION = 200;

	private WheelAdapter adapter;
	private int currentItem;
	/** How far the items are dragged down from their rest place, in pixels. */
	private float offset;
	private int lastScrollY;
	private final Scroller scroller;
	private final GestureDetector detector;
	/**
	 * Item views are cached by index and handed back to the adapter as convertView. They are
	 * cleared when the adapter changes.
	 */
	private final SparseArray<View> itemViews = new SparseArray<View>();
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is old position minus new, so it is negated. Dragging down gives a
				// positive dy and moves the items down.
				scrollItems(-distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				// The fling starts at 0 with a huge range, so it does not stop at a bound.
				// computeScroll turns its position into steps against lastScrollY, which is why
				// lastScrollY is reset here.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				invalidate();
				return true;
			}
		});
	}

	public void setViewAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		itemViews.clear();
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private void setCurrent(int item) {
		int old = currentItem;
		currentItem = item;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, item);
		}
	}

	/**
	 * Moves the items by dy pixels, turning the current item over each half item passed; the
	 * first and last items stop the wheel half an item beyond them. Returns whether it moved.
	 */
	private boolean scrollItems(float dy) {
		int height = adapter.getItemHeight();
		float before = offset;
		offset += dy;
		// With height 100, item 5, offset 0 and dy 260: 260 becomes 160 (item 4), then 60 (item
		// 3), then -40 (item 2).
		while (offset > height / 2f && currentItem > 0) {
			offset -= height;
			setCurrent(currentItem - 1);
		}
		while (offset < -height / 2f && currentItem < adapter.getItemsCount() - 1) {
			offset += height;
			setCurrent(currentItem + 1);
		}
		// At the first or last item the loops stop early, and this clamp holds the offset to plus
		// or minus half a row.
		offset = Math.max(-height / 2f, Math.min(height / 2f, offset));
		invalidate();
		// False only when the clamp swallows a nonzero dy at an end, which tells computeScroll to
		// stop a fling there.
		return offset != before || dy == 0;
	}

	private void snap() {
		lastScrollY = 0;
		// With offset 30, the scroller runs from 0 to -30 over SNAP_DURATION ms.
		scroller.startScroll(0, 0, 0, Math.round(-offset), SNAP_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (adapter == null)
			return;
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			if (!scrollItems(y - lastScrollY))
				scroller.forceFinished(true);
			lastScrollY = y;
			if (scroller.isFinished()) {
				// Snap's own end returns here. Rounding leaves under a pixel, which is zeroed, so
				// the snapping stops.
				if (Math.abs(offset) < 1)
					offset = 0;
				else
					snap();
			}
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null)
			return super.onTouchEvent(event);
		// A touch down halts any fling so the finger takes hold at once.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			scroller.forceFinished(true);
		detector.onTouchEvent(event);
		int action = event.getAction();
		// Snaps only if this release started no fling. Otherwise the fling's end snaps in
		// computeScroll.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished())
			snap();
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int itemHeight = adapter == null ? 0 : adapter.getItemHeight();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null)
			return;
		int width = getWidth();
		int height = adapter.getItemHeight();
		float top = (getHeight() - height) / 2f + offset;
		// The distance is given in rows from the current item, so the adapter can style rows by
		// distance.
		for (int i = currentItem - VISIBLE_ITEMS / 2 - 1; i <= currentItem + VISIBLE_ITEMS / 2 + 1; i++) {
			if (i < 0 || i >= adapter.getItemsCount())
				continue;
			View item = adapter.getItem(i, Math.abs(i - currentItem), itemViews.get(i));
			itemViews.put(i, item);
			item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			item.layout(0, 0, width, height);
			canvas.save();
			// With a view height of 500 and a row height of 100, the current row's top is 200 plus
			// offset, and each row further away adds 100.
			canvas.translate(0, top + (i - currentItem) * height);
			item.draw(canvas);
			canvas.restore();
		}
	}
}
