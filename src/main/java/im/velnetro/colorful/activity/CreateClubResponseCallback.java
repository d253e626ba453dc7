/*
 * Handles the create-club API response after the base class has processed it. The progress dialog
 * is dismissed in every case. On success it records a CreateClub analytics event, toasts "俱乐部创建成功"
 * (club created), invalidates ClubListCache and finishes with RESULT_OK. On failure the
 * create_club_failure toast is shown, except for error codes "4" and "5", which get no toast here.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.ClubsCreateResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;

class CreateClubResponseCallback extends ApiCallback<ClubsCreateResponse> {
    final CreateClubActivity activity;

    CreateClubResponseCallback(CreateClubActivity activity, Context context){
        super(context);
        this.activity = activity;
        return;
    }

    @Override
    public void a(ClubsCreateResponse response){
        super.a(response);
        this.activity.dismissProgress();
        if (response.isSuccess()) {
            com.umeng.analytics.MobclickAgent.onEvent(this.activity, "CreateClub", null, 1);
            AppHelper.showToastSafe(this.activity.getApplicationContext(), "俱乐部创建成功");
            ClubListCache.invalidate();
            // -1 is Activity.RESULT_OK.
            this.activity.setResult(-1);
            this.activity.finish();
        } else {
            if (!"4".equals(response.getErrorCode())) {
                if (!"5".equals(response.getErrorCode())) {
                    AppHelper.showToastSafe(this.activity.getApplicationContext(), this.activity.getString(R.string.create_club_failure));
                }
            }
        }
        return;
    }
}
