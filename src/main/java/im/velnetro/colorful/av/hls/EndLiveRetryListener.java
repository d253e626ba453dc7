/*
 * After a network error, clears endRequested and calls endLive again with true as its second
 * argument. Unlike EndLiveRetryLimitListener it keeps no attempt count, so each error leads to one
 * more call.
 */
package im.velnetro.colorful.av.hls;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

    class EndLiveRetryListener extends ApiErrorCallback {
        final HLSRecorderActivity activity;
        final String roomNo;

        EndLiveRetryListener(HLSRecorderActivity activity, Context context, String roomNo) {
            super(context);
            this.activity = activity;
            this.roomNo = roomNo;
        }

        @Override
        public void a(VolleyError volleyError) {
            super.a(volleyError);
            activity.endRequested = false;
            LogUtils.log("HLSRecorderActivity", "endLive retry");
            activity.endLive(roomNo, true);
        }
    }
