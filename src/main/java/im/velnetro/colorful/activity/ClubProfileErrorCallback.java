/*
 * Network error callback for the club profile. It shows a fixed toast text and finishes the
 * activity before the base error handling runs, so the screen closes on any request failure.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;

class ClubProfileErrorCallback extends ApiErrorCallback {

    final ClubInfoActivity activity;

    ClubProfileErrorCallback(ClubInfoActivity clubinfoactivity, Context context) {
        super(context);
        activity = clubinfoactivity;
    }

    @Override
    public void a(com.android.volley.VolleyError error) {
        AppHelper.showToastSafe(activity.getApplicationContext(), "\u4ff1\u4e50\u90e8\u4e0d\u5b58\u5728");
        activity.finish();
        super.a(error);
    }
}
