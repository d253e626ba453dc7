/*
 * Handles the role-create response for CreateRoleActivity. On success it stores a new
 * CreateRoleTask in activity.task and runs it through AppHelper.executeAsyncTask. On failure it
 * dismisses the progress and shows the server's message.
 */
package im.velnetro.colorful.activity.register;

import android.content.Context;

import com.velnetro.api.response.RolesV2CreateResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;

/**
 * A created role is saved by CreateRoleTask, which then opens the main screen.
 */
class RoleSaveSuccessListener extends ApiCallback<RolesV2CreateResponse> {
    final CreateRoleActivity activity;
    /**
     * CreateRoleTask receives this listener, so it can reach this uploaded avatar URL.
     */
    final String avatarUrl;

    RoleSaveSuccessListener(CreateRoleActivity activity, Context context, boolean showProgress, String avatarUrl) {
        super(context, showProgress);
        this.activity = activity;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void a(RolesV2CreateResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            // The task is kept on the activity, so the running task stays reachable from it.
            activity.task = new CreateRoleTask(this, response);
            AppHelper.executeAsyncTask(activity.task, new Object[0]);
        } else {
            activity.dismissProgress();
            AppHelper.showToastSafe(activity, response.getMsg());
        }
    }
}
