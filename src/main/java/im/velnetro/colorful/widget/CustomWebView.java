/*
 * A WebView that passes its page events to a WebViewListener and its scroll changes to an
 * OnCustomScroolChangeListener. Page events flow only after init() installs the WebViewClient.
 * Because that client reads the listener field on each event, setListener can be called before or
 * after init.
 */
package im.velnetro.colorful.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import im.velnetro.colorful.webview.WebViewListener;

/**
 * WebView that tells a WebViewListener of its page events and an OnCustomScroolChangeListener of
 * its scrolling.
 */
public class CustomWebView extends WebView {

	private WebViewListener listener;
	private OnCustomScroolChangeListener scrollListener;

	public CustomWebView(Context context) {
		super(context);
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Routes the page events to the listener set with setListener.
	 */
	public void init(Context context) {
		// Replaces any WebViewClient set earlier, and init() must run for the listener to hear
		// anything.
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (listener != null)
					listener.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (listener != null)
					listener.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				if (listener != null)
					listener.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A link under the user's finger is a gesture; a redirect or a script is not.
				HitTestResult hit = view.getHitTestResult();
				// Without a listener, false is returned and the WebView loads the URL itself. A
				// null hit result or UNKNOWN_TYPE counts as no gesture.
				boolean isGesture = hit != null && hit.getType() != HitTestResult.UNKNOWN_TYPE;
				return listener != null && listener.shouldOverrideUrlLoading(view, url, isGesture);
			}
		});
	}

	public void initSettings() {
		WebSettings settings = getSettings();
		// Pages need both JavaScript and DOM storage turned on.
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// Together with overview mode, this makes pages with a wide layout start zoomed out to fit
		// the view's width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultTextEncodingName("UTF-8");
	}

	public void setListener(WebViewListener listener) {
		this.listener = listener;
	}

	public void setOnCustomScroolChangeListener(OnCustomScroolChangeListener listener) {
		this.scrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The listener is called after WebView has handled the scroll, with the new and old left
		// and top offsets.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null)
			scrollListener.onCustomScrollChanged(l, t, oldl, oldt);
	}
}
