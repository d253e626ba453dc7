/*
 * Listens for the outcome of a QQ share started from the web bridge. Only onComplete does
 * anything, handing the saved WebViewCallback to the activity's callJsApi, so errors and
 * cancellation send the page no reply at all.
 */
package im.velnetro.colorful.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import im.velnetro.colorful.webview.WebViewCallback;

class QqShareListener implements IUiListener {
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

    QqShareListener(WebJsBridge jsBridge, WebViewCallback webviewcallback) {
        super();
        this.jsBridge = jsBridge;
        webviewCallback = webviewcallback;
    }
}
