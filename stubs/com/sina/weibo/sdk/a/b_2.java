// Stands in for the Weibo SDK's access token (shrunk to com.sina.weibo.sdk.a.b_2): the signed-in
// account's uid (b()) and its access token, made from the values that sign-in hands back.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public class b_2 {

    private final String uid;
    private final String token;

    public b_2(Bundle values) {
        uid = values.getString("uid");
        token = values.getString("access_token");
    }

    public String b() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
