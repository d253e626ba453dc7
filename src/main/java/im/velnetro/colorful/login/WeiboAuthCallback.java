/*
 * Receives the outcome of the Weibo authorization that its owning manager starts. A failure or a
 * cancel only shows a toast on the manager's activity.
 */
package im.velnetro.colorful.login;

import android.os.Bundle;

import com.sina.weibo.sdk.a.WeiboAuthListener;
import com.sina.weibo.sdk.a.b_2;
import com.sina.weibo.sdk.b.c_2;

import im.velnetro.colorful.util.AppHelper;

/**
 * A signed-in Weibo account is kept for later sign-ins and registered with the server.
 */
class WeiboAuthCallback implements WeiboAuthListener {
    final WeiboLoginManager owner;

    WeiboAuthCallback(WeiboLoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Bundle values) {
        b_2 token = new b_2(values);
        // The token is saved before registration starts, so it is kept whatever the server
        // answers.
        LastItemListener.saveToken(owner.activity, token);
        // The progress layer stays up while the server registers the account.
        owner.activity.showProgress();
        owner.registerWeiboUser(token);
    }

    @Override
    public void onWeiboException(c_2 exception) {
        AppHelper.showToastSafe(owner.activity, "授权失败");
    }

    @Override
    public void onCancel() {
        AppHelper.showToastSafe(owner.activity, "取消授权");
    }
}
