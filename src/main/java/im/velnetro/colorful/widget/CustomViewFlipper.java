package im.velnetro.colorful.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * A flipper that turns its children by itself every 3 seconds while auto flip runs, and only when
 * it has more than one child.
 */
public class CustomViewFlipper extends ViewFlipper {

    public CustomViewFlipper(Context context) {
        super(context);
        setFlipInterval(3000);
    }

    public CustomViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void startAutoFlip() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    /**
     * Stops and goes back to the first child.
     */
    public void stopAutoFlip() {
        stopFlipping();
        if (getChildCount() > 0) {
            setDisplayedChild(0);
        }
    }

    /**
     * Stops on the child shown now.
     */
    public void pauseAutoFlip() {
        stopFlipping();
    }
}
