package im.velnetro.colorful.activity.bindphone;

import android.content.Context;
import android.content.Intent;

import com.velnetro.api.response.UsersBindmobileSendResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;

/**
 * Once the code is sent, the second step opens for the number; its result comes back under the
 * activity's request code.
 */
class SendCodeSuccessCallback extends ApiCallback<UsersBindmobileSendResponse> {
    final BindPhoneActivity activity;

    SendCodeSuccessCallback(BindPhoneActivity bindphoneactivity, Context context) {
        super(context);
        activity = bindphoneactivity;
    }

    @Override
    public void a(UsersBindmobileSendResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            Intent intent = new Intent(activity, VerifyPhoneActivity.class);
            intent.putExtra("phone", activity.phoneInput.getText().toString());
            activity.startActivityForResult(intent, activity.requestCode);
        } else {
            AppHelper.showToastSafe(activity, "发送验证码失败");
        }
    }
}
