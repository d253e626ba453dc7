// Stands in for the skin library's SharedPrefSetup (com.v7lin.android.env, not served): keeps the chosen
// skin and font paths in shared preferences.
package com.v7lin.android.env;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefSetup {

    private static final SharedPrefSetup GLOBAL = new SharedPrefSetup();

    public static SharedPrefSetup getGlobal() {
        return GLOBAL;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("env_setup", Context.MODE_PRIVATE);
    }

    public void setSkinPath(Context context, String skinPath) {
        prefs(context).edit().putString("skin_path", skinPath).apply();
    }

    String getSkinPath(Context context) {
        return prefs(context).getString("skin_path", "");
    }

    String getFontPath(Context context) {
        return prefs(context).getString("font_path", "");
    }
}
