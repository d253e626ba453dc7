/*
 * Handles the reply to a role update sent from EditPersonalInfoActivity. Every sent value is
 * carried here, because the reply itself is only checked for success. The progress started with
 * the request is dismissed first in both branches.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.RolesUpdateResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

/**
 * On success every updated role is saved locally with the sent values (an uploaded avatar under
 * its URL, imgName), the screen shows them and the role is returned as the result. A rejected
 * sex change checks the other button again.
 */
class UpdateRoleResponseCallback extends ApiCallback<RolesUpdateResponse> {

    final EditPersonalInfoActivity activity;
    /**
     * This may be null or empty; then primaryId is the only role saved and the one read back.
     */
    final long[] roleIds;
    final String signature;
    final int sex;
    final String nickname;
    final String imgName;
    final long primaryId;
    /**
     * This is the image shown in the avatar view. A value starting with "http" is loaded as it is;
     * any other value is taken as a local file path.
     */
    final String imgPath;

    UpdateRoleResponseCallback(EditPersonalInfoActivity activity, Context context, boolean showProgress, long[] roleIds,
            String signature, int sex, String nickname, String imgName, long primaryId, String imgPath) {
        super(context, showProgress);
        this.activity = activity;
        this.roleIds = roleIds;
        this.signature = signature;
        this.sex = sex;
        this.nickname = nickname;
        this.imgName = imgName;
        this.primaryId = primaryId;
        this.imgPath = imgPath;
    }

    @Override
    public void a(RolesUpdateResponse response) {
        super.a(response);
        activity.dismissProgress();
        if (response.isSuccess()) {
            // Example: roleIds {5, 9} saves roles 5 and 9 and ignores primaryId; roleIds null
            // saves only primaryId.
            if (roleIds == null || roleIds.length == 0) {
                activity.saveRoleLocal(primaryId, nickname, sex, imgName, signature);
            } else {
                for (long id : roleIds) {
                    activity.saveRoleLocal(id, nickname, sex, imgName, signature);
                }
            }
            // A null field was not part of this update, so its view keeps its current text.
            if (nickname != null) {
                activity.nicknameView.setText(nickname);
            }
            if (signature != null) {
                activity.signatureView.setText(signature);
            }
            if (imgPath != null) {
                com.f.c.al.a(activity).a(imgPath.startsWith("http") ? imgPath : "file://" + imgPath).into(activity.avatarView);
            }
            // The profile screen reads the role back from the result.
            UserRole role = ColorfulApplication.findUserRoleById(roleIds == null || roleIds.length == 0 ? primaryId : roleIds[0]);
            // The result is built from the role read back from ColorfulApplication after the saves
            // above, for the first updated id; with roleIds {5, 9} that is role 5.
            Intent data = new Intent();
            data.putExtra("extra_signature", role.getSignature());
            data.putExtra("extra_avatar_url", role.getImgPath());
            // getSex is unboxed here, so the saved role must have a sex.
            data.putExtra("extra_sex", role.getSex().intValue());
            data.putExtra("extra_name", role.getNickname());
            activity.setResult(Activity.RESULT_OK, data);
        } else {
            LogUtils.log("EditPersonalInfoActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
            activity.checkSex(sex);
            AppHelper.showToastSafe(activity.getApplicationContext(), "修改失败");
        }
    }
}
