/*
 * Handles a failed network request for an article report. After the base error handling it logs
 * the error message and shows the report-failed toast through the report screen's application
 * context.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class ArticlesReportErrorCallback extends ApiErrorCallback {

	final ReportActivity activity;

	ArticlesReportErrorCallback(ReportActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(VolleyError error) {
		super.a(error);
		LogUtils.logError("mm", "error = " + error.getMessage());
		AppHelper.showToastSafe(activity.getApplicationContext(), activity.getString(R.string.report_fail));
	}

}
