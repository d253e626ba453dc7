/*
 * Builds one TabItemView for each adapter page in a horizontal LinearLayout, weighted to share the
 * width, and keeps the current tab's title coloured. setViewPager must come first: it installs
 * TabPageChangeListener on the pager and builds the tabs, and the tip and colour methods read
 * tabsContainer's children by position. onDraw places the indicator from currentPosition and
 * currentPositionOffset, blending towards the next tab's edges as the pager moves.
 */
package im.velnetro.colorful.lib.pagerslidingtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.velnetro.colorful.widget.TabItemView;

/**
 * The row of tabs above a ViewPager: one tab for each page, titled by the adapter's page titles,
 * with a line under the current tab that follows the pager's scrolling. A tab can show a tip
 * (a count) beside its title.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	final LinearLayout tabsContainer;
	ViewPager viewPager;
	ViewPager.OnPageChangeListener pageListener;
	ViewPager.OnPageChangeListener userPageListener;
	int tabCount;
	int currentPosition;
	float currentPositionOffset;
	/**
	 * Plain and current colours start equal, so the current title stands out only after
	 * setTextColor.
	 */
	int textColor = 0xFF666666;
	int selectedTextColor = 0xFF666666;

	private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int indicatorHeight;
	private int lastScrollX;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// setFillViewport lets the weighted tabs stretch to the strip's width;
		// setWillNotDraw(false) is needed for onDraw to run on this scroll view.
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		// 2 dp rounded: density 1.5 gives 2*1.5+0.5 = 3.5, cast to 3 px; density 2 gives 4 px.
		indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density + 0.5f);
		indicatorPaint.setColor(selectedTextColor);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// Replaces any listener set on the pager directly.
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageListener = listener;
	}

	public void setIndicatorColorResource(int colorResId) {
		indicatorPaint.setColor(getResources().getColor(colorResId));
		invalidate();
	}

	/**
	 * The colour of the current tab's title; the others keep the plain colour.
	 */
	public void setTextColor(int color) {
		selectedTextColor = color;
		updateTitleColors();
	}

	/**
	 * Shows the tip beside the title of the tab.
	 */
	public void a(int position, String tip) {
		// position must be a tab index from the last build, or getChildAt returns null.
		TextView tipView = ((TabItemView) tabsContainer.getChildAt(position)).getTipTv();
		tipView.setText(tip);
		tipView.setVisibility(View.VISIBLE);
	}

	public void setTipGone(int position) {
		((TabItemView) tabsContainer.getChildAt(position)).getTipTv().setVisibility(View.GONE);
	}

	private void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		// Tabs are rebuilt from scratch each call; an adapter count of 0 leaves the strip empty,
		// which scrollToChild and onDraw check for.
		tabCount = viewPager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			TabItemView tab = new TabItemView(getContext());
			CharSequence title = viewPager.getAdapter().getPageTitle(i);
			tab.getTitleTv().setText(title == null ? "" : title);
			tab.getTipTv().setVisibility(View.GONE);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 makes every tab equally wide.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
		}
		updateTitleColors();
		// Tab positions are only known after layout, so the first scroll waits for one global
		// layout pass, and the listener removes itself so it runs once.
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
				currentPosition = viewPager.getCurrentItem();
				scrollToChild(currentPosition, 0);
			}
		});
	}

	private void updateTitleColors() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView titleView = ((TabItemView) tabsContainer.getChildAt(i)).getTitleTv();
			// Before a pager is set every title takes the plain colour.
			titleView.setTextColor(viewPager != null && i == viewPager.getCurrentItem() ? selectedTextColor : textColor);
		}
	}

	/**
	 * Scrolls so that the tab, moved on by the offset in pixels, is at the start of the strip.
	 */
	void scrollToChild(int position, int offset) {
		// Guards getChildAt on an empty strip.
		if (tabCount == 0) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// Skips scrollTo when the target has not changed, as with repeated calls for the same tab
		// and offset.
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float left = currentTab.getLeft();
		float right = currentTab.getRight();
		// Blends only while moving towards an existing next tab: offset 0.25 with the current tab
		// at 0..100 and the next at 100..200 gives 25..125.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
		}
		int height = getHeight();
		// Drawn along the bottom edge, indicatorHeight tall.
		canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
	}
}
