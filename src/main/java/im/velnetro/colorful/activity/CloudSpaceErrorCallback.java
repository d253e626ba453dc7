/*
 * When the cloud space request fails, this runs the base error handling and then writes the fixed
 * failure text into the TextView passed in by the caller.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.TextView;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

/**
 * A failed request sets the same status text as a rejected answer.
 */
class CloudSpaceErrorCallback extends ApiErrorCallback {

    /**
     * Stored but not read by the override.
     */
    final AccountInfoActivity activity;
    /**
     * The caller supplies the view to write to; it is not looked up on the activity.
     */
    final TextView spaceView;

    CloudSpaceErrorCallback(AccountInfoActivity activity, Context context, TextView spaceView) {
        super(context);
        this.activity = activity;
        this.spaceView = spaceView;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        spaceView.setText("\u83b7\u53d6\u5931\u8d25");
    }
}
