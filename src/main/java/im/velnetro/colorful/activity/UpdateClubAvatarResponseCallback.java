/*
 * Handles the server reply to a club avatar change, carrying the image path chosen before the
 * request. On success the path is written to the club and drawn into avatarView, then returnResult
 * is called. On failure the message and code are logged and a toast is shown, leaving the club
 * unchanged.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.ClubsUpdateAvatarResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

/**
 * On success the club takes the uploaded avatar URL, shows it and returns itself to the caller.
 */
class UpdateClubAvatarResponseCallback extends ApiCallback<ClubsUpdateAvatarResponse> {

    final EditClubInfoActivity activity;
    final String path;

    UpdateClubAvatarResponseCallback(EditClubInfoActivity activity, Context context, String path) {
        super(context);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void a(ClubsUpdateAvatarResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            // The path is set before returnResult, so the club it returns already holds the new
            // path.
            activity.club.setImgPath(path);
            com.f.c.al.a(activity.getApplicationContext()).a(path).into(activity.avatarView);
            activity.returnResult();
        } else {
            LogUtils.log("EditClubInfoActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
            AppHelper.showToastSafe(activity.getApplicationContext(), "修改失败");
        }
    }
}
