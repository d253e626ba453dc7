/*
 * Receives the Weibo profile request started in RegisterWeiboCallback. An error is parsed with
 * RecordLoadTask and shown as a toast. A non-empty reply is parsed into a WeiboUser. When that
 * succeeds, it opens role creation with the user plus the uid, interest and invitation code the
 * manager saved, then finishes the activity.
 */
package im.velnetro.colorful.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.b.c_2;
import com.sina.weibo.sdk.net.h;

import im.velnetro.colorful.activity.register.CreateRoleActivity;

class WeiboRequestListener implements h {

    final WeiboLoginManager owner;

    WeiboRequestListener(WeiboLoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(c_2 exception) {
        RecordLoadTask weiboError = RecordLoadTask.parse(exception.getMessage());
        Toast.makeText(owner.activity, weiboError.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void a(String response) {
        // An empty or null reply is ignored.
        if (!TextUtils.isEmpty(response)) {
            System.out.println(response);
            // 调用 WeiboUser#parse 将JSON串解析成User对象
            WeiboUser user = WeiboUser.parse(response);

            if (user != null) {
                Intent intent = new Intent(owner.activity, CreateRoleActivity.class);
                intent.putExtra("extra_uid", owner.userId);
                intent.putExtra("extra_username", user.username);
                intent.putExtra("extra_first_role", true);
                intent.putExtra("weibo_user", user);
                // Optional extras follow the same rules as completeLogin: values of 0, null or
                // empty are left out.
                if(owner.interestId != 0){
                    intent.putExtra("extra_interest_id", owner.interestId);
                }
                if(owner.interestName != null){
                    intent.putExtra("extra_interest_name", owner.interestName);
                }
                if(owner.invitationCode != null && !owner.invitationCode.isEmpty()){
                    intent.putExtra("extra_invitation_code", owner.invitationCode);
                }
                owner.activity.startActivity(intent);
                owner.activity.finish();
            } else {
                // When parsing yields null, the raw reply is shown after a weibo: prefix.
                Toast.makeText(owner.activity, "weibo:" + response, Toast.LENGTH_LONG).show();
            }
        }
    }
}
