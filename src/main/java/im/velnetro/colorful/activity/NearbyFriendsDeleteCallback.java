/*
 * Handles the response to removing the user's nearby location record from NearbyFriendsActivity.
 * On success it sets a per-user preference flag to false, returns RESULT_OK (-1) with the original
 * intent and finishes the activity. On failure it shows a toast from a string resource, and the
 * activity stays open.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.LbsNearbyUsersDestroyResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PrefsUtils;

class NearbyFriendsDeleteCallback extends ApiCallback<LbsNearbyUsersDestroyResponse> {

    NearbyFriendsDeleteCallback(NearbyFriendsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(LbsNearbyUsersDestroyResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            // The key joins the foot_print prefix with the current user's id, so each user has a
            // separate flag; for id 42 the key is foot_print42.
            PrefsUtils.putBoolean((new StringBuilder()).append("foot_print").append(
                    ColorfulApplication.getCurrentUserRole().getId()).toString(), false);
            activity.setResult(-1, activity.getIntent());
            activity.finish();
        } else {
            AppHelper.showToastSafe(activity.getApplicationContext(), activity.getString(R.string.nearby_delete_failure));
        }
    }

    final NearbyFriendsActivity activity;
}
