/*
 * Volley error handler for MyClubActivity that logs the error message under the MyClubActivity tag
 * and then runs the inherited a.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class ClubListErrorCallback extends ApiErrorCallback {
    final MyClubActivity activity;

    ClubListErrorCallback(MyClubActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        LogUtils.log("MyClubActivity", "errorMsg = " + error.getMessage());
        super.a(error);
    }
}
