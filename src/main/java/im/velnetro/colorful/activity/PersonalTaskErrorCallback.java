/*
 * Error handler for PersonalTaskActivity's task request; its a override only forwards the Volley
 * error to ApiErrorCallback and adds no handling of its own.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

class PersonalTaskErrorCallback extends ApiErrorCallback {

    PersonalTaskErrorCallback(PersonalTaskActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
    }

    final PersonalTaskActivity activity;
}
