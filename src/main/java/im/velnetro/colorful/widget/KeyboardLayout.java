package im.velnetro.colorful.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Layout that works out from its own height whether the soft keyboard is open: it shrinks when the
 * keyboard shows and grows back to its full height when it hides.
 */
public class KeyboardLayout extends RelativeLayout {

	public static final int KEYBOARD_STATE_SHOW = -3;
	public static final int KEYBOARD_STATE_HIDE = -2;

	private OnKybdsChangeListener listener;
	private int fullHeight;
	private boolean keyboardShown;

	public KeyboardLayout(Context context) {
		super(context);
	}

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnkbdStateListener(OnKybdsChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		int height = b - t;
		fullHeight = Math.max(fullHeight, height);
		// The keyboard takes far more than a bar of the screen; smaller changes are not it.
		boolean shown = fullHeight - height > fullHeight / 4;
		if (shown != keyboardShown) {
			keyboardShown = shown;
			if (listener != null)
				listener.onKeyBoardStateChange(shown ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
		}
	}

	/**
	 * Told when the soft keyboard shows or hides.
	 */
	public interface OnKybdsChangeListener {

		void onKeyBoardStateChange(int state);
	}
}
