/*
 * Error callback for the club description edit. It runs the base class handling first, then logs
 * the error message and shows the club_desc_edit_failure string as a toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class EditClubDescErrorCallback extends ApiErrorCallback {
    final EditClubDescActivity activity;

    EditClubDescErrorCallback(EditClubDescActivity activity, Context context){
        super(context);
        this.activity = activity;
        return;
    }

    @Override
    public void a(com.android.volley.VolleyError error){
        super.a(error);
        LogUtils.log("EditClubDescActivity", new StringBuilder().append(" msg = ").append(error.getMessage()).toString());
        AppHelper.showToastSafe(this.activity.getApplicationContext(), this.activity.getString(R.string.club_desc_edit_failure));
        return;
    }
}
