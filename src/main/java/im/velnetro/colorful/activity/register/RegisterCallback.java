package im.velnetro.colorful.activity.register;

import android.content.Context;

import com.velnetro.api.response.RegisterV2CreateUserResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;

/**
 * A created account keeps its token and uid and goes on to role creation, with the world it was
 * invited to when the answer names one.
 */
class RegisterCallback extends ApiCallback<RegisterV2CreateUserResponse> {
    final RegisterActivity2 activity;
    final String invitationCode;

    RegisterCallback(RegisterActivity2 activity, Context context, String invitationCode) {
        super(context);
        this.activity = activity;
        this.invitationCode = invitationCode;
    }

    @Override
    public void a(RegisterV2CreateUserResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            ColorfulApplication.setAccessToken(response.getToken());
            activity.userId = response.getUid() != null ? response.getUid().longValue() : 0L;
            activity.goToCreateRole(invitationCode, response.getIid() != null ? response.getIid().longValue() : 0L,
                    response.getInterestName());
        } else {
            AppHelper.showToastSafe(activity, response.getMsg());
        }
    }
}
