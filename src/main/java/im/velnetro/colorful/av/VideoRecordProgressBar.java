/*
 * Draws a dark grey track across the whole view and a green fill from the left edge whose width is
 * progress/max of the view's width. Each setter stores its value and calls invalidate, so the next
 * onDraw repaints with it.
 */
package im.velnetro.colorful.av;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin bar under the camera preview that fills from the left as the take grows towards its
 * longest length.
 */
public class VideoRecordProgressBar extends View {

	private final Paint paint = new Paint();
	/**
	 * Starts at 100, so progress reads as a percentage until setMax is called.
	 */
	private int max = 100;
	private int progress;

	public VideoRecordProgressBar(Context context) {
		super(context);
	}

	public VideoRecordProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The bar is 4 dp high in pixels, e.g. 8 px at density 2.0; resolveSize lets an exact or
		// smaller height from the parent win.
		int height = (int) (4 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.DKGRAY);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(Color.GREEN);
		// The float cast keeps the product from truncating: width 720, progress 600 and max 1200
		// give a fill 360 px wide.
		canvas.drawRect(0, 0, (float) getWidth() * progress / max, getHeight(), paint);
	}
}
