package im.velnetro.colorful.listener;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * For a text view with links: a touch on a link is left to the text view; any other touch is not
 * a click on the text but on the clickable view around it.
 */
public class NoClickTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		TextView textView = (TextView) v;
		if (isOnLink(textView, event)) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			ViewParent parent = v.getParent();
			while (parent instanceof View) {
				if (((View) parent).isClickable()) {
					((View) parent).performClick();
					break;
				}
				parent = parent.getParent();
			}
		}
		return true;
	}

	private static boolean isOnLink(TextView textView, MotionEvent event) {
		Layout layout = textView.getLayout();
		if (layout == null || !(textView.getText() instanceof Spanned)) {
			return false;
		}
		int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
		int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
		int line = layout.getLineForVertical(y);
		int offset = layout.getOffsetForHorizontal(line, x);
		return ((Spanned) textView.getText()).getSpans(offset, offset, ClickableSpan.class).length > 0;
	}
}
