/*
 * Handles the reply to a role's public-flag update from EditPersonalInfoActivity. On success the
 * UserRole passed in is changed in place, saved through ColorfulApplication, and its new flag
 * drives setPublicIcon. A rejected reply is only logged.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.RolesPublicUpdateResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

/**
 * On success the role's public flag is flipped, saved and shown.
 */
class UpdateRolePublicResponseCallback extends ApiCallback<RolesPublicUpdateResponse> {

    final EditPersonalInfoActivity activity;
    final UserRole userRole;

    UpdateRolePublicResponseCallback(EditPersonalInfoActivity activity, Context context, UserRole userRole) {
        super(context);
        this.activity = activity;
        this.userRole = userRole;
    }

    @Override
    public void a(RolesPublicUpdateResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            // The flag is toggled instead of set from a sent value, so the role must still hold
            // the old flag when the reply arrives. For example, true becomes false and the icon is
            // then set from false.
            userRole.setRolePublic(!userRole.getRolePublic());
            ColorfulApplication.saveUserRole(userRole);
            activity.setPublicIcon(userRole.getRolePublic());
        } else {
            LogUtils.log("EditPersonalInfoActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
        }
    }
}
