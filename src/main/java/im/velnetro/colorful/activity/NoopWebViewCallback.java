/*
 * A WebViewCallback for WebActivity whose onCallback ignores the data it receives; the held
 * activity is never used here.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.webview.WebViewCallback;

class NoopWebViewCallback implements WebViewCallback {
    final WebActivity activity;

    @Override
    public void onCallback(String data) {
    }

    NoopWebViewCallback(WebActivity webactivity) {
        activity = webactivity;
    }
}
