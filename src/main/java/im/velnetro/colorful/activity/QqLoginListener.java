/*
 * Listens for the outcome of a QQ login started from the web bridge. On completion it passes the
 * stored WebViewCallback to the activity's callJsApi; errors and cancellation are ignored, so the
 * page hears back only on success.
 */
package im.velnetro.colorful.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import im.velnetro.colorful.webview.WebViewCallback;

class QqLoginListener implements IUiListener {
	final WebJsBridge jsBridge;
	final WebViewCallback webviewCallback;

	@Override
	public void onError(UiError error) {
	}

	@Override
	public void onComplete(Object response) {
		jsBridge.activity.callJsApi(webviewCallback);
	}

	@Override
	public void onCancel() {
	}

	QqLoginListener(WebJsBridge jsBridge, WebViewCallback webviewcallback) {
                super();
		this.jsBridge = jsBridge;
		webviewCallback = webviewcallback;
	}
}
