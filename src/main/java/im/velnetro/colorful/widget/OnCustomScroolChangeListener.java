package im.velnetro.colorful.widget;

/**
 * Told when a view scrolls: the new horizontal and vertical offsets, then the old ones.
 */
public interface OnCustomScroolChangeListener {

    void onCustomScrollChanged(int l, int t, int oldl, int oldt);
}
