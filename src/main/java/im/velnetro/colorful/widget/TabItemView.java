/*
 * Builds its two child text views in code, so no layout file is needed. Both constructors run
 * setup, and callers style or fill the title and tip through the two getters.
 */
package im.velnetro.colorful.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the sliding tab strip: the title with a small tip (an unread count) beside it.
 */
public class TabItemView extends LinearLayout {

	private TextView titleTv;
	private TextView tipTv;

	public TabItemView(Context context) {
		super(context);
		setup();
	}

	public TabItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	private void setup() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		titleTv = new TextView(getContext());
		titleTv.setGravity(Gravity.CENTER);
		addView(titleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tipTv = new TextView(getContext());
		tipTv.setTextColor(Color.WHITE);
		tipTv.setTextSize(10);
		tipTv.setBackgroundColor(Color.RED);
		tipTv.setGravity(Gravity.CENTER);
		// The tip gets its own params so only it carries the gap to the title.
		LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The gap is 4 dp converted to pixels and truncated, e.g. 8 px at density 2 or 6 px at
		// density 1.5.
		tipParams.leftMargin = (int) (4 * getResources().getDisplayMetrics().density);
		addView(tipTv, tipParams);
	}

	public TextView getTitleTv() {
		return titleTv;
	}

	public TextView getTipTv() {
		return tipTv;
	}
}
