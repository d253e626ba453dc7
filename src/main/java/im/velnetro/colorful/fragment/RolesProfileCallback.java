/*
 * Handles the server reply for a role profile. A successful reply is shown and then saved as JSON,
 * keyed by the current user's role id, the returned role id and the fragment's nickname. A failed
 * reply shows the error view only when the callback was built with show set to true.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.response.RolesProfileResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.GsonUtils;

class RolesProfileCallback
        extends ApiCallback<RolesProfileResponse> {
    final ProfileFragment fragment;
    final boolean showEmptyView;

    RolesProfileCallback(ProfileFragment fragment, Context context, boolean show) {
        super(context);
        this.fragment = fragment;
        this.showEmptyView = show;
    }

    @Override
    public void a(RolesProfileResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            fragment.showProfile(response);
            fragment.saveRoleProfile(ColorfulApplication.getCurrentUserRole().getId(),
                    response.getRoles().getId(), fragment.nickname, GsonUtils.toJson(response));
        } else if (this.showEmptyView) {
            fragment.errorView.setVisibility(0);
        }
        // Cleared after both outcomes, matching ProfileErrorListener on the error path, so every
        // reply ends the fetch.
        fragment.fetching = false;
    }
}
