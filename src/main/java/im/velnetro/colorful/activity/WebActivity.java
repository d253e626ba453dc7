package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.widget.CustomWebView;

/**
 * Shows the page of the "url" extra; the title follows the page. Back goes back in the page
 * history first; the close button, shown while there is history, leaves at once.
 */
public class WebActivity extends NavigationBarActivity {

	CustomWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		webView = (CustomWebView) findViewById(R.id.webview);
		webView.init(this);
		webView.initSettings();
		webView.setListener(new WebNavigationClient(this));
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				setNavigationTitle(title);
			}
		});
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onNavigationLeftClick() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		webView.stopLoading();
		webView.destroy();
		super.onDestroy();
	}
}
