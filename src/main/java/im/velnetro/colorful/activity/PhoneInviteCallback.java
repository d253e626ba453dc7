/*
 * Handles the response to a mobile-number invite from PhoneInviteActivity. After the superclass
 * handler runs, a successful response shows a success toast through the application context. A
 * failed one only logs the server message, using this class's simple name as the tag.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.RolesMobileInviteResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class PhoneInviteCallback extends ApiCallback<RolesMobileInviteResponse> {

    PhoneInviteCallback(PhoneInviteActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(RolesMobileInviteResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            AppHelper.showToastSafe(activity.getApplicationContext(), "邀请成功");
        } else {
            LogUtils.log(
                    (new StringBuilder()).append(getClass().getSimpleName()).toString(),
                    (new StringBuilder()).append("msg = ").append(response.getMsg())
                            .toString());
        }
    }

    final PhoneInviteActivity activity;
}
