/*
 * Handles the server's answer to an article report. A successful result records a Report analytics
 * event with value 1, shows the success toast and finishes the report screen. Otherwise it logs
 * the server message and error code, shows the failure toast and leaves the screen open.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.response.ArticlesReportResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class ArticlesReportSuccessCallback extends ApiCallback<ArticlesReportResponse> {

	final ReportActivity activity;

	ArticlesReportSuccessCallback(ReportActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(ArticlesReportResponse result) {
		super.a(result);
		if (result.isSuccess()) {
			MobclickAgent.onEvent(activity, "Report", null, 1);
			AppHelper.showToastSafe(activity.getApplicationContext(), activity.getString(R.string.report_success));
			activity.finish();
		} else {
			LogUtils.logError("mm", "msg = " + result.getMsg() + " code = " + result.getErrorCode());
			AppHelper.showToastSafe(activity.getApplicationContext(), activity.getString(R.string.report_fail));
		}
	}
}
