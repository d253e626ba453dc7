package im.velnetro.colorful.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.a.b_2;

/**
 * Keeps the last Weibo access token in the app's preferences, so a later sign-in can hand it to
 * the SSO handler.
 */
class LastItemListener {
    private static final String PREFS_NAME = "com_weibo_sdk_android";

    static void saveToken(Context context, b_2 token) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("uid", token.b())
                .putString("access_token", token.getToken())
                .commit();
    }

    /**
     * Null when no token is kept.
     */
    static b_2 getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (!prefs.contains("uid")) {
            return null;
        }
        Bundle values = new Bundle();
        values.putString("uid", prefs.getString("uid", null));
        values.putString("access_token", prefs.getString("access_token", null));
        return new b_2(values);
    }

    static void clearToken(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
