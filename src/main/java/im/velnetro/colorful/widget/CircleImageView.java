/*
 * Narrows RoundImageView's two outline paths to circles centred in the view, so the picture,
 * border and press mask take a round shape.
 */
package im.velnetro.colorful.widget;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * RoundImageView cut to a circle: the picture, its border and its press mask are round.
 */
public class CircleImageView extends RoundImageView {

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void buildRectPath(Path path) {
		path.reset();
		// The diameter is the view's smaller side, so a non-square view gets a centred circle,
		// e.g. 120×80 gives radius 40.
		path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
	}

	@Override
	public void buildBorderPath(Path path) {
		path.reset();
		// Shrinks the radius by half the border width. With a 100 px view and a 4 px border the
		// radius is 48, so a 4 px border centred on it ends at the edge.
		float radius = (Math.min(getWidth(), getHeight()) - getBorderWidth()) / 2f;
		path.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
	}
}
