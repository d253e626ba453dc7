/*
 * WebViewClient that dismisses SettingWebActivity's progress indicator when a page finishes
 * loading, ending the progress the retry button shows.
 */
package im.velnetro.colorful.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SettingWebViewClient extends WebViewClient {

	final SettingWebActivity activity;

	SettingWebViewClient(SettingWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.dismissProgress();
	}
}
