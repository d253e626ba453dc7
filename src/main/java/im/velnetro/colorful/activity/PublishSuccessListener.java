/*
 * Handles the announcement update response. On success it returns the typed announcement under
 * "club_ANN" with RESULT_OK and finishes; otherwise it logs the server's message and code and
 * shows a failure toast, leaving the screen open.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velnetro.api.response.ClubsUpdateAnnouncementResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

/**
 * A saved announcement is returned as "club_ANN", the extra the club screen reads.
 */
class PublishSuccessListener extends ApiCallback<ClubsUpdateAnnouncementResponse> {

    final PublishClubActivity activity;

    PublishSuccessListener(PublishClubActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(ClubsUpdateAnnouncementResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            Intent data = new Intent();
            // The field is read when the response arrives, so any edits made while waiting are
            // what gets returned.
            data.putExtra("club_ANN", activity.announcementInput.getText().toString());
            activity.setResult(Activity.RESULT_OK, data);
            // Finishing here means the caller receives the result only after the server has
            // accepted the update.
            activity.finish();
        } else {
            // Nothing is returned on failure, so the caller's stored announcement stays unchanged.
            LogUtils.log("PublishClubActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
            AppHelper.showToastSafe(activity.getApplicationContext(), "修改失败");
        }
    }
}
