// Stands in for the skin library's EnvActivityChanger (com.v7lin.android.env.widget, not served): keeps the
// activity's window background from its theme and sets it again from the (skinned) resources when the skin
// changes.
package com.v7lin.android.env.widget;

import android.app.Activity;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class EnvActivityChanger extends EnvUIChanger<Activity, XActivityCall> {

    private int windowBackground;

    @Override
    public void applyStyle(Activity activity, AttributeSet attrs, int defStyleAttr, int defStyleRes, boolean allowSysRes) {
        TypedArray array = activity.getTheme().obtainStyledAttributes(attrs, new int[] { android.R.attr.windowBackground },
                defStyleAttr, defStyleRes);
        int id = array.getResourceId(0, 0);
        array.recycle();
        // A framework background is skinned only when allowed.
        windowBackground = (id >>> 24) == 0x01 && !allowSysRes ? 0 : id;
    }

    @Override
    public void scheduleSkin(Activity activity, XActivityCall call) {
        if (windowBackground != 0) {
            activity.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(windowBackground, activity.getTheme()));
        }
    }

    @Override
    public void scheduleFont(Activity activity, XActivityCall call) {
        // A window has no text of its own: BaseActivity walks its views for the font.
    }
}
