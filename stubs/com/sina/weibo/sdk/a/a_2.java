// Stands in for the Weibo SDK's sign-in (shrunk to com.sina.weibo.sdk.a.a_2). No Weibo client is
// here: authorize signs in the account made from what the app sent (app key and package give the
// numeric uid; scope and time the access token) and hands it to the listener on the main thread.
package com.sina.weibo.sdk.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class a_2 {

    private final Context context;
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public a_2(Context context, String appKey, String redirectUrl, String scope) {
        this.context = context;
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    public void authorize(final WeiboAuthListener listener) {
        byte[] account = digest(appKey + "/" + context.getPackageName());
        long number = 0;
        for (int i = 0; i < 8; i++) {
            number = (number << 8) | (account[i] & 0xff);
        }
        // Ten digits, as Weibo uids are.
        String uid = String.valueOf(1000000000L + Math.abs(number % 9000000000L));
        StringBuilder token = new StringBuilder();
        for (byte b : digest(uid + "/" + redirectUrl + "/" + scope + "/" + System.currentTimeMillis())) {
            token.append(String.format("%02x", b & 0xff));
        }
        final Bundle values = new Bundle();
        values.putString("uid", uid);
        values.putString("access_token", token.toString());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    private static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
