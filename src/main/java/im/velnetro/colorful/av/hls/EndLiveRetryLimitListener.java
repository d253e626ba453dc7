/*
 * Retries the end-live request after a network error, passing false as its second argument, with
 * the number of retries bounded by the activity's counter1.
 */
package im.velnetro.colorful.av.hls;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

    class EndLiveRetryLimitListener extends ApiErrorCallback {

        final HLSRecorderActivity activity;
        final String roomNo;

        EndLiveRetryLimitListener(HLSRecorderActivity activity, Context context, String roomNo) {
            super(context);
            this.activity = activity;
            this.roomNo = roomNo;
        }

        @Override
        public void a(VolleyError volleyError) {
            super.a(volleyError);
            activity.counter1++;
            // If counter1 starts at 0, the first two errors each trigger a retry, and the third
            // error (counter1 = 3) stops retrying.
            if (activity.counter1 <= 2) {
                LogUtils.log("HLSRecorderActivity", "endLive retry");
                activity.endLive(roomNo, false);
            }
        }
    }
