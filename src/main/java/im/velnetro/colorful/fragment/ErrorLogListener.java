/*
 * Reacts to a failed Volley request by running the base error callback's handling first, then
 * writing the error message to the debug log under the tag "mm".
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class ErrorLogListener
        extends ApiErrorCallback {
    final CommentFragment fragment;

    ErrorLogListener(CommentFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void a(com.android.volley.VolleyError error) {
        super.a(error);
        LogUtils.debug("mm", "error = " + error.getMessage());
    }
}
