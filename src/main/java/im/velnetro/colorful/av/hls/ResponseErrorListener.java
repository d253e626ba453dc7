package im.velnetro.colorful.av.hls;

import android.content.Context;

import com.a.a.ae;

import im.velnetro.colorful.net.ApiErrorCallback;

/**
 * Error callback whose onError only defers to ApiErrorCallback.
 */
class ResponseErrorListener extends ApiErrorCallback {

    final HLSRecorderActivity activity;

    ResponseErrorListener(HLSRecorderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(ae volleyError) {
        super.a(volleyError);
    }
}
