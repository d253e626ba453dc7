// Stands in for the skin library's skin check (com.v7lin.android.env, not served): tells whether a skin
// package may be applied.
package com.v7lin.android.env;

import android.content.Context;

public interface EnvSkinChecker {

    boolean isSkinValid(Context context, String skinPath);
}
