/*
 * Error callback for the create-club request. It dismisses the progress dialog, logs the error
 * message, shows the create_club_failure string as a toast through showToastSafe, and only then
 * runs the base class handling.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class CreateClubErrorCallback extends ApiErrorCallback {
    final CreateClubActivity activity;

    CreateClubErrorCallback(CreateClubActivity activity, Context context){
        super(context);
        this.activity = activity;
        return;
    }

    @Override
    public void a(com.android.volley.VolleyError error){
        this.activity.dismissProgress();
        LogUtils.log("CreateClubActivity", new StringBuilder().append("errorMsg = ").append(error.getMessage()).toString());
        AppHelper.showToastSafe(this.activity.getApplicationContext(), this.activity.getString(R.string.create_club_failure));
        // Unlike the other error callbacks in this package, the base handling here runs after the
        // screen's own cleanup.
        super.a(error);
        return;
    }
}
