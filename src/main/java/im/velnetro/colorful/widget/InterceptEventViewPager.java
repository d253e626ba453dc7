package im.velnetro.colorful.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The article screen's pager: drops a touch event that loses its pointer, as CustomViewPager does.
 */
public class InterceptEventViewPager extends CustomViewPager {

    public InterceptEventViewPager(Context context) {
        super(context);
    }

    public InterceptEventViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
