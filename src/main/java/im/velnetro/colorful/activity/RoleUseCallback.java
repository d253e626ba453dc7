/*
 * Handles the server's confirmation of a switch to a chosen role. Only on success does it save the
 * role's image path as "avatar_url", select the role in the application and continue with
 * LoginActivity.loadAccountInfo.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.UsersUseRolesUpdateResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.PrefsUtils;

class RoleUseCallback extends ApiCallback<UsersUseRolesUpdateResponse> {

    final LoginActivity activity;
    final UserRole role;

    RoleUseCallback(LoginActivity activity, Context context, boolean showProgress, UserRole role) {
        super(context, showProgress);
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void a(UsersUseRolesUpdateResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            PrefsUtils.putString("avatar_url", role.getImgPath());
            ColorfulApplication.selectRole(role);
            activity.loadAccountInfo();
        }
    }
}
