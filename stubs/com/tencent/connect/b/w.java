// Stands in for the QQ SDK's session token (shrunk to com.tencent.connect.b.w): the app id and the
// account (openid, access token) that the Tencent stand-in signed in.
package com.tencent.connect.b;

public class w {

    private final String appId;
    private final String openId;
    private final String accessToken;

    public w(String appId, String openId, String accessToken) {
        this.appId = appId;
        this.openId = openId;
        this.accessToken = accessToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
