/*
 * Listener for the QQ sign-in screen. On success it stores the returned access token and openid on
 * the manager and starts server registration. On error, cancel or a nonzero ret it toasts a
 * login-failed message and hides the progress that startQqLogin showed.
 */
package im.velnetro.colorful.login;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqAuthListener implements IUiListener {

    final WeiboLoginManager owner;

    QqAuthListener(WeiboLoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onError(UiError error) {
        Toast.makeText(owner.activity.getApplicationContext(),"登录失败",
                Toast.LENGTH_LONG).show();

        owner.activity.dismissProgress();
    }

    @Override
    public void onComplete(Object result) {
        // A ret of 0 is the only success case; optInt gives 0 when the key is absent, so a result
        // without ret also counts as success.
        if (((JSONObject)result).optInt("ret") == 0) {
            owner.accessToken = ((JSONObject) result).optString("access_token");
            owner.openId = ((JSONObject) result).optString("openid");
            owner.fetchUserInfo(owner.tencentAuth.b());
        } else {
            Toast.makeText(
                    owner.activity.getApplicationContext(),"登录失败",
                    Toast.LENGTH_LONG).show();

            owner.activity.dismissProgress();
        }
    }

    @Override
    public void onCancel() {
        Toast.makeText(owner.activity.getApplicationContext(),"登录失败",
                Toast.LENGTH_LONG).show();

        owner.activity.dismissProgress();
    }
}
