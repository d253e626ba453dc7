// Stands in for the skin library's XActivityCall (com.v7lin.android.env.widget, not served): what an
// activity offers the skin changer; it takes new skin and font paths.
package com.v7lin.android.env.widget;

public interface XActivityCall {

    void scheduleSkin(String skinPath);

    void scheduleFont(String fontPath);
}
