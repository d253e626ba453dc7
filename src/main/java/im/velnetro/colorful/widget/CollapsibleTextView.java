package im.velnetro.colorful.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that shows only its first lines when it is long, with a "全文" toggle under it that opens
 * the whole text and a "收起" toggle that folds it again.
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

	private static final int COLLAPSED_LINES = 6;

	private TextView contentText;
	private TextView toggleText;
	private boolean measuredLines;
	private boolean collapsed;

	public CollapsibleTextView(Context context) {
		super(context);
		setup();
	}

	public CollapsibleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	private void setup() {
		setOrientation(VERTICAL);
		contentText = new TextView(getContext());
		addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		toggleText = new TextView(getContext());
		toggleText.setTextColor(Color.rgb(0x57, 0x6b, 0x95));
		toggleText.setVisibility(GONE);
		toggleText.setOnClickListener(this);
		addView(toggleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setText(CharSequence text) {
		contentText.setText(text);
		contentText.setMaxLines(Integer.MAX_VALUE);
		toggleText.setVisibility(GONE);
		measuredLines = false;
		collapsed = false;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The line count is known only once the text is measured at its full width.
		if (!measuredLines && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			measuredLines = true;
			if (contentText.getLineCount() > COLLAPSED_LINES) {
				collapsed = true;
				showState();
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		}
	}

	@Override
	public void onClick(View v) {
		collapsed = !collapsed;
		showState();
	}

	private void showState() {
		contentText.setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
		toggleText.setText(collapsed ? "全文" : "收起");
		toggleText.setVisibility(VISIBLE);
	}
}
