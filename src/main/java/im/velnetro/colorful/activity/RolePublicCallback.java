/*
 * Handles the server reply to a request that changes one role's public setting from the
 * add-phone-contacts screen. The callback carries the role and its list position. On success only
 * the role object is changed, saved through ColorfulApplication and redrawn. On failure nothing
 * changes and the position is logged with the server message.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.RolesPublicUpdateResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.LocalUserContacts;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

/**
 * On success the role's public flag is flipped and saved, and the rows are redrawn.
 */
class RolePublicCallback extends ApiCallback<RolesPublicUpdateResponse> {

    final AddPhoneContactsActivity activity;
    final UserRole role;
    final LocalUserContacts contact;
    final int position;

    RolePublicCallback(AddPhoneContactsActivity activity, Context context, UserRole role, LocalUserContacts contact, int position) {
        super(context);
        this.activity = activity;
        this.role = role;
        this.contact = contact;
        this.position = position;
    }

    @Override
    public void a(RolesPublicUpdateResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            // The new value is the negation of the current local flag, not a value read from the
            // response; for example, true becomes false.
            role.setRolePublic(!role.getRolePublic());
            ColorfulApplication.saveUserRole(role);
            activity.contactAdapter.notifyDataSetChanged();
        } else {
            LogUtils.log("AddPhoneContactsActivity", "position = " + position + " msg = " + response.getMsg());
        }
    }
}
