/*
 * Shows one of three fixed portal pages in a WebView, chosen by the "type" extra, with the
 * navigation title taken from the "title" extra. A tip view with a retry button is added to the
 * error container, and a WebViewClient that receives this activity is installed. If no network is
 * active at start, the error container is shown at once.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.TipViewFactory;

/**
 * 设置相关网页
 * 
 */
public class SettingWebActivity extends NavigationBarActivity {

    WebView webView;
    LinearLayout errorContainer;
    /**
     * 本页面类型，1、2、3 分别对应三个网页
     */
    private int pageType = 1;
    private String title = "";

    String url = "";

    public boolean isNetworkAvailable() {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络连接管理的对象
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // With no active network the result is null, which counts as unavailable.
        if (info == null) {
            return false;
        }
        return info.isAvailable();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webviewstatic);

        webView = (WebView) findViewById(R.id.webA);
        // Type defaults to 1. Any value other than 1, 2 or 3 leaves url empty and loads no page.
        pageType = getIntent().getIntExtra("type", 1);
        title = getIntent().getStringExtra("title");
        setNavigationTitle(title);

        switch (pageType) {
        case 1:
            // The app's URL name string is URL-encoded before it is appended as the appname query
            // parameter.
            url = "http://www.portal.example/info/forbid.html?appname=" + AppHelper.urlEncode(getString(R.string.app_urlName));
            webView.loadUrl(url);
            break;
        case 2:
            url = "http://www.portal.example/info/helper.html?appname=" + AppHelper.urlEncode(getString(R.string.app_urlName));
            webView.loadUrl(url);
            break;
        case 3:
            url = "http://www.portal.example/info/UserAgreement.html?appname=" + AppHelper.urlEncode(getString(R.string.app_urlName));
            webView.loadUrl(url);
            break;
        }
        errorContainer = (LinearLayout) findViewById(R.id.error_container);
        errorContainer.addView(TipViewFactory.createTipViewWithButton(mLayoutInflater, R.drawable.tip_network_exception, " 网络异常或加载失败，请重试", new SettingWebRetryListener(this), "重新加载"));
        // Progress is shown before the client is attached; the retry listener and the client both
        // receive this activity.
        showProgress();
        webView.setWebViewClient(new SettingWebViewClient(this));
        if (!isNetworkAvailable()) {
            errorContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
