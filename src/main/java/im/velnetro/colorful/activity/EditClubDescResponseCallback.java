/*
 * Handles the response to a club description update after the base class has seen it. On failure
 * it logs the message and error code, shows club_desc_edit_failure and leaves the screen open for
 * another try. On success it shows club_desc_edit_success, returns RESULT_OK with the text in
 * descInput under "club_desc", and finishes.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.content.Intent;

import com.velnetro.api.response.ClubsUpdateDescResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class EditClubDescResponseCallback extends ApiCallback<ClubsUpdateDescResponse> {
    final EditClubDescActivity activity;

    EditClubDescResponseCallback(EditClubDescActivity activity, Context context){
        super(context);
        this.activity = activity;
        return;
    }

    @Override
    public void a(ClubsUpdateDescResponse response){
        super.a(response);
        if (!response.isSuccess()) {
            LogUtils.log("EditClubDescActivity", new StringBuilder().append(" msg = ").append(response.getMsg()).append(" code = ").append(response.getErrorCode()).toString());
            AppHelper.showToastSafe(this.activity.getApplicationContext(), this.activity.getString(R.string.club_desc_edit_failure));
        } else {
            AppHelper.showToastSafe(this.activity.getApplicationContext(), this.activity.getString(R.string.club_desc_edit_success));
            Intent intent = new Intent(this.activity, EditClubInfoActivity.class);
            // The value returned is whatever descInput holds at the moment the response arrives.
            intent.putExtra("club_desc", this.activity.descInput.getText().toString());
            this.activity.setResult(-1, intent);
            this.activity.finish();
        }
        return;
    }
}
