/*
 * Error callback for the club folder request. It adds nothing of its own and passes the error
 * straight to the base error handling.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;

class ClubFolderErrorCallback extends ApiErrorCallback {

    final ClubInfoActivity activity;

    ClubFolderErrorCallback(ClubInfoActivity clubinfoactivity, Context context) {
        super(context);
        activity = clubinfoactivity;
    }

    @Override
    public void a(com.android.volley.VolleyError error) {
        super.a(error);
    }
}
