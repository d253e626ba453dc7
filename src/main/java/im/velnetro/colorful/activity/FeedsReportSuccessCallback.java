/*
 * Handles the server's answer to a feed report. A successful result records a Report analytics
 * event, shows the success toast and finishes the report screen. An unsuccessful one shows the
 * failure toast and logs the message and error code, keeping the screen open.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.response.FeedsReportResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class FeedsReportSuccessCallback extends ApiCallback<FeedsReportResponse> {

	final ReportActivity activity;

	FeedsReportSuccessCallback(ReportActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(FeedsReportResponse result) {
		super.a(result);
		if (result.isSuccess()) {
			MobclickAgent.onEvent(activity, "Report");
			AppHelper.showToastSafe(activity.getApplicationContext(), activity.getString(R.string.report_success));
			activity.finish();
		} else {
			AppHelper.showToastSafe(activity.getApplicationContext(), activity.getString(R.string.report_fail));
			LogUtils.logError("mm", "msg = " + result.getMsg() + " code = " + result.getErrorCode());
		}
	}
}
