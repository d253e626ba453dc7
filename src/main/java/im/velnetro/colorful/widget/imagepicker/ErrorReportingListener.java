/*
 * Volley error callback for an image page. It runs the base class's handling first and then logs
 * the error message under the "mm" tag.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class ErrorReportingListener extends ApiErrorCallback {

    final ImagePageFragment fragment;

    ErrorReportingListener(ImagePageFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        LogUtils.logError("mm", "error = " + error.getMessage());
    }
}
