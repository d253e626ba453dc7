// Stands in for the QQ SDK's entry (com.tencent.tauth.Tencent). No QQ client is here: login signs in
// the account made from what the app sent (app id and package give the openid, scope and time the
// access token) and answers as the SDK does ({"ret":0, "openid", "access_token", "expires_in"});
// a(...) shares to QQ and b(activity, ...) to Qzone, each answering {"ret":0}; b() is the session token.
// Answers reach the listener on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.b.w;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Tencent {

    private static final long EXPIRES_IN_SECONDS = 90L * 24 * 3600;

    private final String appId;
    private w token;

    private Tencent(String appId) {
        this.appId = appId;
        this.token = new w(appId, null, null);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public w b() {
        return token;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        String openId = md5Hex(appId + "/" + activity.getPackageName()).toUpperCase();
        String accessToken = md5Hex(openId + "/" + scope + "/" + System.currentTimeMillis());
        token = new w(appId, openId, accessToken);
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", accessToken);
            response.put("expires_in", EXPIRES_IN_SECONDS);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(listener, response);
    }

    public void a(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void b(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    private void share(Bundle params, IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("targetUrl", params.getString("targetUrl"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(listener, response);
    }

    private static void answer(final IUiListener listener, final JSONObject response) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
