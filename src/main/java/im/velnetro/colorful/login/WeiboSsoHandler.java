package im.velnetro.colorful.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.a.b_2;
import com.sina.weibo.sdk.b.c_2;
import com.sina.weibo.sdk.net.h;
import com.sina.weibo.sdk.openapi.UsersAPI;

/**
 * Weibo requests made with an account's token: revoking it, and fetching the account's profile.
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

    /**
     * Revokes the token (on logout). No Weibo server is here: a kept token is answered as revoked,
     * a missing one as invalid, on the main thread.
     */
    void authorize(final h listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null) {
                    listener.a(new c_2("{\"error\":\"invalid_access_token\",\"error_code\":21332}"));
                } else {
                    listener.a("{\"result\":\"true\"}");
                }
            }
        });
    }

    void authorize(long uid, h listener) {
        new UsersAPI(token).show(uid, listener);
    }
}
