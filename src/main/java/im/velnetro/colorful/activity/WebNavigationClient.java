/*
 * Adjusts WebActivity's navigation bar after each page load. Every other WebViewListener hook is
 * empty, and shouldOverrideUrlLoading returns false, so no URL load is intercepted here.
 */
package im.velnetro.colorful.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.webview.WebViewListener;

class WebNavigationClient implements WebViewListener {
	final WebActivity activity;

	WebNavigationClient(WebActivity webactivity) {
		activity = webactivity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url, boolean handled) {
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Show the close button and shift the title while there is history to go back to
		if (activity.webView.canGoBack()) {
			// With back history, the title is pushed right by webview_titlePadding and the close
			// button appears; on a page with no history both revert to zero padding and hidden.
			activity.setNavigationTitlePadding(activity.getResources()
					.getDimensionPixelOffset(R.dimen.webview_titlePadding));
			activity.setWebViewCloseBtnVisible(true);
		} else {
			activity.setNavigationTitlePadding(0);
			activity.setWebViewCloseBtnVisible(false);
		}
	}
}
