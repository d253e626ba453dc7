// Stands in for the Weibo SDK's user open API (com.sina.weibo.sdk.openapi.UsersAPI). No Weibo
// server is here: show(uid) answers, on the main thread, the profile JSON of the account that the
// a_2 stand-in signed in under that uid ("id", "idstr", "screen_name", "name", "gender" "n" as
// unknown, no avatar), or an error when the token is for another account.
package com.sina.weibo.sdk.openapi;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.a.b_2;
import com.sina.weibo.sdk.b.c_2;
import com.sina.weibo.sdk.net.h;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersAPI {

    private final b_2 token;

    public UsersAPI(b_2 token) {
        this.token = token;
    }

    public void show(final long uid, final h listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null || !String.valueOf(uid).equals(token.b())) {
                    listener.a(new c_2("{\"error\":\"invalid_access_token\",\"error_code\":21332}"));
                    return;
                }
                JSONObject user = new JSONObject();
                try {
                    user.put("id", uid);
                    user.put("idstr", String.valueOf(uid));
                    user.put("screen_name", "weibo" + uid);
                    user.put("name", "weibo" + uid);
                    user.put("gender", "n");
                    user.put("profile_image_url", "");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.a(user.toString());
            }
        });
    }
}
