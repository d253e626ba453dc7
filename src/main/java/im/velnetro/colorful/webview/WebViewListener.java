package im.velnetro.colorful.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Told by the app's web view of the page it loads.
 */
public interface WebViewListener {

	void onPageStarted(WebView view, String url, Bitmap favicon);

	void onPageFinished(WebView view, String url);

	void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

	/**
	 * @param isGesture whether the user's touch started the navigation
	 * @return true when the listener handled the URL and the view must not load it
	 */
	boolean shouldOverrideUrlLoading(WebView view, String url, boolean isGesture);
}
