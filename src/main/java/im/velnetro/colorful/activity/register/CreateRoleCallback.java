/*
 * Error callback for the role-creation request; it keeps a reference to the creating activity but
 * passes each network error to the inherited handling unchanged.
 */
package im.velnetro.colorful.activity.register;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;

class CreateRoleCallback extends ApiErrorCallback {
    final CreateRoleActivity activity;

    CreateRoleCallback(CreateRoleActivity activity2, Context context) {
        super(context);
        activity = activity2;
    }

    @Override
    public void a(com.android.volley.VolleyError error) {
        super.a(error);
    }
}
