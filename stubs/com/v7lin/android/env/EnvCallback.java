// Stands in for the skin library's EnvCallback (com.v7lin.android.env, not served): a view that redraws
// itself when the skin or the font changes.
package com.v7lin.android.env;

public interface EnvCallback {

    void scheduleFont();

    void scheduleSkin();
}
