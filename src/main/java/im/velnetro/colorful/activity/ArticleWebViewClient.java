package im.velnetro.colorful.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the comment page inside the screen's WebView.
 */
class ArticleWebViewClient extends WebViewClient {

    final PostActivity activity;

    ArticleWebViewClient(PostActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
