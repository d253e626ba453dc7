/*
 * Passes web view events into ArticeInfoFragment's fields: load progress goes to its progress bar,
 * and the page title goes to the fragment and the activity's draft text. Full-screen views from
 * the page are placed in fullscreenContainer while the web view is hidden. onShowCustomView and
 * onHideCustomView work as a pair through fragment.customView and customViewCallback.
 */
package im.velnetro.colorful.fragment;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import im.velnetro.colorful.R;

class MyWebChromeClient extends WebChromeClient {
    final ArticeInfoFragment fragment;

    MyWebChromeClient(ArticeInfoFragment articeInfoFragment) {
        fragment = articeInfoFragment;
    }

    private Bitmap mDefaultVideoPoster;
    private View mVideoProgressView;

    // 只有在 onShowCustomView 传入的 View 不为 null 的时候，才需要处理回调
    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // Returns early when nothing is shown, so no stored callback is invoked.
        if (fragment.customView == null)
            return;

        fragment.webView.setVisibility(View.VISIBLE);
        fragment.fullscreenContainer.setVisibility(View.GONE);
        fragment.customView.setVisibility(View.GONE);

        // Hide the custom view.
        fragment.fullscreenContainer.removeView(fragment.customView);
        // The page is told the view is hidden before the field is cleared.
        fragment.customViewCallback.onCustomViewHidden();
        fragment.customView = null;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        fragment.progressBar.setProgress(newProgress);
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (mVideoProgressView == null) {
            LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
            // Inflated on first request and reused afterwards.
            mVideoProgressView = inflater.inflate(R.layout.video_loading_tip, null);
        }

        return mVideoProgressView;

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        fragment.pageTitle = title;
        fragment.articleActivity.setDraftText(fragment.pageTitle);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // Ignores the requested orientation and uses the two-argument version.
        onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second request while a view is shown is refused at once by reporting it as hidden.
        if (fragment.customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        fragment.customView = view;
        fragment.webView.setVisibility(View.GONE);
        fragment.fullscreenContainer.setVisibility(View.VISIBLE);
        fragment.fullscreenContainer.addView(view);
        fragment.customViewCallback = callback;
    }
}
