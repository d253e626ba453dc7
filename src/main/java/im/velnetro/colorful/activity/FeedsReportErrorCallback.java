/*
 * Handles a failed network request for a feed report. After the base error handling it shows the
 * report-failed toast through the report screen's application context and then logs the error
 * message.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class FeedsReportErrorCallback extends ApiErrorCallback {
	final ReportActivity activity;

	FeedsReportErrorCallback(ReportActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(VolleyError error) {
		super.a(error);
		AppHelper.showToastSafe(activity.getApplicationContext(), activity.getString(R.string.report_fail));
		LogUtils.logError("mm", "msg = " + error.getMessage());
	}
}
