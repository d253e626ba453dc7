/*
 * Error callback for the phone contact invite request: after the base handling it only logs the
 * Volley error message under the PhoneManagerActivity tag and changes nothing else.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class InviteErrorListener extends ApiErrorCallback {

    final PhoneManagerActivity activity;

    InviteErrorListener(PhoneManagerActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        LogUtils.log("PhoneManagerActivity", "error = " + error.getMessage());
    }
}
