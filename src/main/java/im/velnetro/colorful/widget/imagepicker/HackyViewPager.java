package im.velnetro.colorful.widget.imagepicker;

import android.content.Context;
import android.util.AttributeSet;

import im.velnetro.colorful.widget.CustomViewPager;

/**
 * The image viewer's pager: drops a touch event that loses its pointer, as CustomViewPager does.
 */
public class HackyViewPager extends CustomViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
