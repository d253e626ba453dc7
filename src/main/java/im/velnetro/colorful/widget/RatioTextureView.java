package im.velnetro.colorful.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Camera preview that keeps the 4:3 shape of the recorded video: its height is three quarters of
 * its width (the recorder crops 480x360 frames).
 */
public class RatioTextureView extends TextureView {

	private static final float HEIGHT_RATIO = 3f / 4;

	public RatioTextureView(Context context) {
		super(context);
	}

	public RatioTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, (int) (width * HEIGHT_RATIO));
	}
}
