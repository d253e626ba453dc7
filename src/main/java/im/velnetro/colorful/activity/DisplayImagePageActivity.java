/*
 * A full-screen image pager that shows one picture per page from the path arrays in the launching
 * Intent, with a "page/total" counter in the title and a button that fetches the original of a
 * network image. onIntentReceived reads the paths and the start index, installs a
 * DisplayImagePagerAdapter and selects that page. From then on, onPageSelected refreshes the
 * counter and the button through loadPage and cancels any running download. downloadOriginal keeps
 * its HttpHandler in downloadHandle so that cancelDownload, called on a page change and in
 * onDestroy, can stop it; DisplayImageDownloadCallback gets the URL, local path and page position.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;

import im.velnetro.colorful.R;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.db.dao.VoiceCacheDao;

import java.io.File;

public class DisplayImagePageActivity extends ImagePreviewActivity implements
        android.support.v4.view.ViewPager.OnPageChangeListener {
    //实例变量区
    private HttpUtils downloader;
    /**
     * Handle of the latest downloadOriginal call; cancelDownload cancels it and sets it back to
     * null.
     */
    private HttpHandler<File> downloadHandle;

    String[] imagePaths;

    String[] smallImagePaths;

    DisplayImagePagerAdapter pagerAdapter;

    private int pageIndex;

    private TextView originalButton;

    {
        // Instance initializer, so the downloader exists before any lifecycle method or
        // downloadOriginal runs.
        downloader = new HttpUtils();
    }

    // 私有方法区

    void setOriginalLabel(String label) {
        // Sets the label and makes the button unclickable, so taps are ignored until
        // enableOriginalButton or a new click listener makes it clickable again.
        originalButton.setText(label);
        originalButton.setClickable(false);
    }

    final void downloadOriginal(String url, final int position) {

        String fileUrl = url.replace("http://", "").replace("/", "_")
                .replace(".", "_");

        String local = StoragePaths.IMAGE_CACHE_DIR + fileUrl
                + ".ori";

        // xUtils download with resume on and auto-rename off, so the same URL always maps to the
        // same ".ori" file.
        downloadHandle = downloader.download(url, local, true,
                false, new DisplayImageDownloadCallback(this, url, local, position));
    }

    private void showCounter() {
        // Makes the title visible only if it exists and is not already visible; no other view
        // state changes.
        if (titleView != null && titleView.getVisibility() != View.VISIBLE) {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    private void updateCounter(int position) {
        // The counter is 1-based: position 0 of 5 images shows "1/5".
        titleView.setText((position + 1) + "/" + imagePaths.length);
        showCounter();
    }

    final void enableOriginalButton() {
        originalButton.setText("查看原图");
        originalButton.setClickable(true);

    }

    private void loadPage(int pageIndex) {

        String url = imagePaths[pageIndex];

        // Only paths starting with "http" can offer an original; local paths or null always hide
        // the button.
        if (url != null && url.startsWith("http")) {

            String original = VoiceCacheDao
                    .getLocalPathByServerUrl(url);

            // A non-empty cached local path for this URL means the original is already stored, so
            // the button is hidden; otherwise it is shown and bound to this URL and page.
            if (TextUtils.isEmpty(original)) {
                setOriginalVisible(true);
                setOriginalClickListener(url, pageIndex);
            } else {
                setOriginalVisible(false);
            }
        } else {
            setOriginalVisible(false);
        }
    }

    private void cancelDownload() {
        if (downloadHandle != null) {
            downloadHandle.cancel();
            downloadHandle = null;
        }
    }

    // 重载方法区
    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);

        imagePaths = intent
                .getStringArrayExtra("extra_images_path");

        smallImagePaths = intent
                .getStringArrayExtra("extra_small_images_path");

        pageIndex = getIntent().getIntExtra("extra_page_index", 0);

        pagerAdapter = new DisplayImagePagerAdapter(this,
                getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(pageIndex);

        // The counter and button are set up directly only for start index 0. Any other start index
        // relies on the setCurrentItem call above reaching onPageSelected.
        if (pageIndex == 0) {
            updateCounter(0);
            loadPage(0);
        }
    }

    // 公有方法区
    public void setOriginalClickListener(String url, final int pageIndex) {
        // View.setOnClickListener also makes the view clickable again, which undoes
        // setOriginalLabel when loadPage rebinds the button.
        originalButton.setOnClickListener(new DisplayImageClickListener(this, url, pageIndex));
    }

    public void setOriginalVisible(boolean visible) {
        if (visible) {
            // Shows the same label as enableOriginalButton. Hiding uses GONE, so the button takes
            // no layout space.
            originalButton.setText("查看原图");
            originalButton.setVisibility(View.VISIBLE);
        } else {
            originalButton.setVisibility(View.GONE);
        }
    }

    // 回调方法区
    @Override
    protected void initViews() {
        super.initViews();
        bottomBar.setVisibility(View.GONE);
        viewPager.setOnPageChangeListener(this);
        // originalButton is only set here, so setOriginalVisible and setOriginalLabel need
        // initViews to have run first.
        originalButton = (TextView) findViewById(R.id.original_button);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // 切换页面时更新计数和原图按钮，并取消正在进行的下载
    @Override
    public void onPageSelected(int position) {
        updateCounter(position);
        loadPage(position);
        cancelDownload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCanStatusBarTint(false);
        // The theme and status-bar tint flag are set before super.onCreate, because a theme has to
        // be in place before the views are inflated.
        setTheme(R.style.DisplayImagePageTheme);
        super.onCreate(savedInstanceState);
        setFitsSystemWindows(false);
        setNavigationBarVisible(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops an unfinished original download so that its callback does not run after the
        // activity is gone.
        cancelDownload();
    }
}
