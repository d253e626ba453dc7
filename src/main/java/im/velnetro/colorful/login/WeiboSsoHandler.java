package im.velnetro.colorful.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.a.WeiboAuthListener;
import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.a.b_2;
import com.sina.weibo.sdk.net.h;
import com.sina.weibo.sdk.openapi.UsersAPI;

/**
 * Weibo sign-in with a kept token: the token is handed back as it is, and only without one is the
 * account signed in anew. With the token it also fetches the account's profile.
 */
class WeiboSsoHandler {
    final Activity activity;
    final String appKey;
    final b_2 token;

    WeiboSsoHandler(Activity activity, String appKey, b_2 token) {
        this.activity = activity;
        this.appKey = appKey;
        this.token = token;
    }

    void authorize(final WeiboAuthListener listener) {
        if (token == null) {
            new a_2(activity, appKey, "http://api.weibo.com/oauth2/default.html", "email").authorize(listener);
            return;
        }
        final Bundle values = new Bundle();
        values.putString("uid", token.b());
        values.putString("access_token", token.getToken());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    void authorize(long uid, h listener) {
        new UsersAPI(token).show(uid, listener);
    }
}
