package im.velnetro.colorful.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Layout that tells an OnScrollListener of each change of its size, as when the soft keyboard
 * opens or closes over it.
 */
public class ResizeLayout extends LinearLayout {

	private OnScrollListener listener;

	public ResizeLayout(Context context) {
		super(context);
	}

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(OnScrollListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null)
			listener.onScroll(w, h, oldw, oldh);
	}
}
