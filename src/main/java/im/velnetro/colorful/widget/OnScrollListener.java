package im.velnetro.colorful.widget;

/**
 * Told when a layout's size changes: the new width and height, then the old ones.
 */
public interface OnScrollListener {

    void onScroll(int w, int h, int oldw, int oldh);
}
