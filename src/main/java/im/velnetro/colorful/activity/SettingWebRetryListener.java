/*
 * Retry button for the settings web page. Without a network it only shows a check-connection
 * toast; otherwise it hides the error view, shows progress and reloads activity.url.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.util.AppHelper;

class SettingWebRetryListener implements View.OnClickListener {
	final SettingWebActivity activity;

	SettingWebRetryListener(SettingWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isNetworkAvailable()) {
			AppHelper.showToastSafe(activity.getApplicationContext(), "请检查网络连接");
		} else {
			activity.errorContainer.setVisibility(View.GONE);
			activity.showProgress();
			activity.webView.loadUrl(activity.url);
		}
	}
}
