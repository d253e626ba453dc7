/*
 * Network error callback paired with the cloud info request. After the base error handling, it
 * writes the same fixed failure text into the supplied status view.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.TextView;

import im.velnetro.colorful.net.ApiErrorCallback;

class CloudInfoErrorCallback extends ApiErrorCallback {

    final CloudInfoActivity activity;
    final TextView statusView;

    CloudInfoErrorCallback(CloudInfoActivity cloudinfoactivity, Context context, TextView textview) {
        super(context);
        activity = cloudinfoactivity;
        statusView = textview;
    }

    @Override
    public void a(com.android.volley.VolleyError error) {
        super.a(error);
        statusView.setText("\u83b7\u53d6\u5931\u8d25");
    }
}
