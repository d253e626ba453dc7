/*
 * Paints the icon on a canvas instead of using images. startAnimation and stopAnimation control a
 * Runnable that re-posts itself on the view every 300 ms to step the frame, and onDraw reads type,
 * playing and frame on each redraw.
 */
package im.velnetro.colorful.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Speaker icon of a voice message: a dot and three waves, lit one after another while the voice
 * plays. Type 0 (the user's own messages) opens to the left, type 1 to the right.
 */
public class VoiceImageView extends View {

	private static final long FRAME_INTERVAL = 300;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF arc = new RectF();
	private int type;
	private boolean playing;
	/**
	 * Number of waves drawn, from 1 to 3; 3 while stopped, so the full icon shows.
	 */
	private int frame = 3;
	private final Runnable nextFrame = new Runnable() {
		@Override
		public void run() {
			// Cycles 1, 2, 3, 1: for example 3 % 3 + 1 gives 1.
			frame = frame % 3 + 1;
			invalidate();
			postDelayed(this, FRAME_INTERVAL);
		}
	};

	public VoiceImageView(Context context) {
		super(context);
	}

	public VoiceImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setType(int type) {
		this.type = type;
		invalidate();
	}

	public void startAnimation() {
		// Clearing first keeps a repeated start from running two posting chains at once.
		removeCallbacks(nextFrame);
		playing = true;
		frame = 1;
		invalidate();
		postDelayed(nextFrame, FRAME_INTERVAL);
	}

	public void stopAnimation() {
		removeCallbacks(nextFrame);
		playing = false;
		frame = 3;
		invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Ends the self-posting chain once the view leaves the window.
		removeCallbacks(nextFrame);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Defaults to 20 dp; resolveSize yields to an exact or smaller size from the parent.
		int size = (int) (20 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int size = Math.min(getWidth(), getHeight());
		float step = size / 3f;
		// The dot sits a third of a step from the right edge for type 0 and from the left for type
		// 1.
		float cx = type == 0 ? getWidth() - step / 3 : step / 3;
		float cy = getHeight() / 2f;
		// Canvas angles run clockwise from three o'clock, so 135 plus a 90 degree sweep faces left
		// and -45 faces right.
		float startAngle = type == 0 ? 135 : -45;
		paint.setColor(playing ? Color.DKGRAY : Color.GRAY);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(cx, cy, step / 5, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(step / 5);
		for (int i = 1; i <= frame; i++) {
			// For a 60 px icon the step is 20, giving radii of about 13.3, 33.3 and 53.3.
			float radius = step * i - step / 3;
			arc.set(cx - radius, cy - radius, cx + radius, cy + radius);
			canvas.drawArc(arc, startAngle, 90, false, paint);
		}
	}
}
