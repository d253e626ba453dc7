package im.velnetro.colorful.widget;

/**
 * Collects the sizes and colors of a CircleButtonDrawable: the ring width and color while held,
 * the button color and the stop icon color.
 */
public class CircleButtonDrawableBuilder {
    private int strokeWidth;
    private int fillColor;
    private int strokeColor;
    private int iconColor;

    public CircleButtonDrawableBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public CircleButtonDrawableBuilder setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public CircleButtonDrawableBuilder setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public CircleButtonDrawableBuilder setIconColor(int iconColor) {
        this.iconColor = iconColor;
        return this;
    }

    public CircleButtonDrawable build() {
        return new CircleButtonDrawable(strokeWidth, fillColor, strokeColor, iconColor);
    }
}
