package im.velnetro.colorful.lib.arcmenu;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import im.velnetro.colorful.R;

/**
 * Lays out the children on a circular arc from startAngle to endAngle. The arc's center is
 * horizontally centered near the bottom edge.
 */
public class ArcLayout extends ViewGroup {

  /**
   * The item size.
   */
  private int childSize =
      (int) (getResources().getDimension(R.dimen.widget_add_icon_size));
  
  private int padding = 
      (int) (getResources().getDimension(R.dimen.widget_add_icon_padding));
  
  private int margin =
      0;

  /**
   * The arc radius.
   */
  private int arcRadius;

  /**
   * The angle, in degrees, that determines where on the circle the first item
   * will reside.
   */
  private float startAngle = 225;

  /**
   * The angle, in degrees, that determines where on the circle the last item
   * will reside.
   */
  private float endAngle = 315;

  /**
   * <code>true</code> if the children are placed on the arc radius;
   * <code>false</code> if they are all placed at the center of the arc.
   */
  private boolean centerChild = false;

  /**
   * True if the arc layout needs a layout pass.
   */
  private boolean needsLayout;

  public ArcLayout(final Context context) {
    super(context);
  }

  public ArcLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Computes the arc radius resulting from the given parameters.
   *
   * @param childSize The item size, in pixels.
   * @param padding The padding, in pixels.
   * @param minRadius The minimum arc radius, in pixels.
   * @return The arc radius resulting from the given parameters.
   */
  private static int computeArcRadius(final float arcAngle, final int childCount,
      final int childSize, final int padding, final int minRadius) {
    // With fewer than two children there is no spacing to keep, and the angle step below would
    // divide by zero.
    if (childCount < 2) {
      return minRadius;
    }

    // The radius keeps adjacent item centers childSize + padding apart along the chord, since
    // chord = 2r·sin(a/2). For example, a 90° span with 3 children gives a = 45°; with size +
    // padding = 100, r = 50 / sin(22.5°) ≈ 130. The integer halving drops one pixel from odd sums.
    float a = arcAngle / (childCount - 1);
    int radius =
        (int) (((childSize + padding) / 2) / Math.sin(Math.toRadians(a / 2)));
    return Math.max((int) radius, minRadius);
  }

  /**
   * Computes the child rectangle.
   *
   * @param angle The angle.
   * @param radius The arc radius.
   * @param centerX The center of the arc on the x-axis.
   * @param centerY The center of the arc on the y-axis.
   * @param childSize The child size.
   * @return The child rectangle.
   */
  private static Rect computeChildRect(final int centerX, final int centerY,
      final int radius, final float angle, final int childSize) {

    // Screen y grows downward, so angles from 225° to 315° put the items above the center.
    double childCenterX = centerX + radius * Math.cos(Math.toRadians(angle));
    double childCenterY = centerY + radius * Math.sin(Math.toRadians(angle));
    return new Rect((int) (childCenterX - childSize / 2),
        (int) (childCenterY - childSize / 2),
        (int) (childCenterX + childSize / 2),
        (int) (childCenterY + childSize / 2));
  }

  public int getChildSize() {
    return childSize;
  }

  @Override
  protected void onLayout(final boolean changed, final int l, final int t,
      final int r, final int b) {
    // Children are only positioned after setChildSize sets needsLayout. Other layout passes leave
    // them where they were.
    if (!needsLayout) {
      return;
    }

    needsLayout = false;
    // Prepare
    int xPosForCircle = getWidth() / 2;
    // This works out to getHeight() minus half of widget_add_icon_size_max. The two
    // widget_add_icon_size terms cancel.
    int yPosForCircle = getHeight() - (int) (getResources().getDimension(R.dimen.widget_add_icon_size) / 2.0f
        - (getResources().getDimension(R.dimen.widget_add_icon_size) - getResources().getDimension(R.dimen.widget_add_icon_size_max)) / 2.0f);
    int centerX = xPosForCircle;
    int centerY = yPosForCircle;
    // When centerChild is false, the radius is 0 and every child is stacked on the arc center.
    int radius = (centerChild ? 1 : 0) * arcRadius;
    final int childCount = getChildCount();
    // With one child this float division gives Infinity. Only startAngle is used before it is
    // added, so the single child is still placed.
    final float childInterval = (endAngle - startAngle) / (childCount - 1);

    // Layout the children
    float angle = startAngle;

    for (int i = 0; i < childCount; ++i) {
      // Compute the child's rect.
      Rect rect = computeChildRect(centerX, centerY, radius, angle, childSize);
      angle += childInterval;

      final View child = getChildAt(i);
      
      // Lay out the child.
      child.layout(rect.left, rect.top, rect.right, rect.bottom);
    }
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec,
      final int heightMeasureSpec) {
    // Compute the arc radius
    arcRadius =
        computeArcRadius(Math.abs(endAngle - startAngle), getChildCount(),
            childSize, padding, 10);

    // Compute our dimension
    int dimension = 2 * arcRadius + childSize * 2 + padding + margin;

    // Measure ourself
    setMeasuredDimension(dimension, dimension);

    // Measure our children. Since they will be laid out according to our
    // geometry (and not the system's), they will always be EXACTLY the child
    // size.
    final int childCount = getChildCount();

    for (int i = 0; i < childCount; ++i) {
      getChildAt(i).measure(
          MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY));
    }
  }

  /**
   * Sets the item size, in pixels.
   *
   * @param childSize The item size, in pixels.
   */
  public void setChildSize(final int childSize) {
    // Negative sizes are ignored. Zero is accepted.
    if (childSize < 0) {
      return;
    }

    this.childSize = childSize;
    needsLayout = true;
    requestLayout();
  }
}
