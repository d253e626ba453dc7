package im.velnetro.colorful.webview;

/**
 * Receives the data a page's script call returns.
 */
public interface WebViewCallback {

	void onCallback(String data);
}
