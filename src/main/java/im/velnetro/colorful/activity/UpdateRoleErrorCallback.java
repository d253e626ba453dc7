/*
 * Handles a network failure of a role update from EditPersonalInfoActivity: the base error
 * handling runs, the sent nickname and signature are logged, and a failure toast is shown. The
 * sent values are kept only for that log and for checkSex.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

/**
 * Nothing was saved: a sex change checks the other button again.
 */
class UpdateRoleErrorCallback extends ApiErrorCallback {

    final EditPersonalInfoActivity activity;
    final String nickname;
    final String signature;
    final int sex;

    UpdateRoleErrorCallback(EditPersonalInfoActivity activity, Context context, String nickname, String signature, int sex) {
        super(context);
        this.activity = activity;
        this.nickname = nickname;
        this.signature = signature;
        this.sex = sex;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        LogUtils.log("EditPersonalInfoActivity", "nickname = " + nickname + " signature = " + signature + " error = " + error.getMessage());
        // The sex that was sent is passed in, so the selection on screen no longer shows a value
        // that was not stored.
        activity.checkSex(sex);
        AppHelper.showToastSafe(activity.getApplicationContext(), "修改失败");
    }
}
