/*
 * Handles the server's reply to switching the active role. On success it saves the role's avatar
 * URL, selects the role in the application and opens the main screen.
 */
package im.velnetro.colorful.login;

import android.content.Context;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.UsersUseRolesUpdateResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.PrefsUtils;

class UpdateRoleCallback extends ApiCallback<UsersUseRolesUpdateResponse> {

    final WeiboLoginManager owner;
    final UserRole role;

    UpdateRoleCallback(WeiboLoginManager owner, Context context, boolean cancelable, UserRole role) {
        super(context, cancelable);
        this.owner = owner;
        this.role = role;
    }

    @Override
    public void a(UsersUseRolesUpdateResponse response) {
        super.a(response);
        // Only a successful reply changes local state; the role is not selected before the server
        // accepts it.
        if (response.isSuccess()) {
            PrefsUtils.putString("avatar_url", role.getImgPath());
            ColorfulApplication.selectRole(role);
            owner.goToMain();
        }
    }
}
