/*
 * Handles a network failure of the role's public-flag update: the base ApiErrorCallback handling
 * runs and the error message is logged. The flag and its icon are left unchanged here.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class UpdateRolePublicErrorCallback extends ApiErrorCallback {

    final EditPersonalInfoActivity activity;

    UpdateRolePublicErrorCallback(EditPersonalInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        LogUtils.log("EditPersonalInfoActivity", "error = " + error.getMessage());
    }
}
