// Stands in for the skin library's EnvUIChanger (com.v7lin.android.env.widget, not served): restyles one kind
// of UI object when the skin or font changes.
package com.v7lin.android.env.widget;

import android.util.AttributeSet;

public abstract class EnvUIChanger<T, C> {

    /** Reads the styled resources of ui that a skin can change. */
    public abstract void applyStyle(T ui, AttributeSet attrs, int defStyleAttr, int defStyleRes, boolean allowSysRes);

    public abstract void scheduleSkin(T ui, C call);

    public abstract void scheduleFont(T ui, C call);
}
