/*
 * Request callback whose override of a(VolleyError) first runs the superclass handling. It then
 * makes the requesting view inside the activity's liveDialog visible.
 */
package im.velnetro.colorful.av.hls;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiErrorCallback;

class InfoRequestCallback extends ApiErrorCallback {

    final HLSRecorderActivity activity;

    InfoRequestCallback(HLSRecorderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        this.activity.liveDialog.findViewById(R.id.requesting).setVisibility(View.VISIBLE);
    }
}
