/*
 * Handles the server reply to saving a signature. On success the current role is updated and
 * saved, and the signature is returned under "extra_signature" before the screen closes. On
 * failure the message and code are logged, a toast is shown, and the screen stays open for another
 * try.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.RolesSignatureUpdateResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

/**
 * On success the role in use keeps the new signature, which is returned to the caller.
 */
class SaveSignatureResponseCallback extends ApiCallback<RolesSignatureUpdateResponse> {

    final EditSignatureActivity activity;
    final String signature;

    SaveSignatureResponseCallback(EditSignatureActivity activity, Context context, String signature) {
        super(context);
        this.activity = activity;
        this.signature = signature;
    }

    @Override
    public void a(RolesSignatureUpdateResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            // The role is read when the reply arrives, not when the request was sent.
            UserRole role = ColorfulApplication.getCurrentUserRole();
            role.setSignature(signature);
            ColorfulApplication.saveUserRole(role);
            Intent data = new Intent();
            // Callers must read the new text under this same key.
            data.putExtra("extra_signature", signature);
            activity.setResult(Activity.RESULT_OK, data);
            // setResult runs before finish so that the caller receives RESULT_OK together with the
            // data.
            activity.finish();
        } else {
            LogUtils.log("EditSignatureActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
            AppHelper.showToastSafe(activity.getApplicationContext(), "保存失败");
        }
    }
}
