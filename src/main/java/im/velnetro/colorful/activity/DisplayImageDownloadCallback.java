/*
 * Download callback for an original image in the viewer. onStart sets the button label to 0% and
 * onLoading updates it to the percentage received. onSuccess marks it done, records url to
 * localPath in VoiceCacheDao, shows the file in the page fragment if that page is still alive, and
 * hides the button one second later through DownloadDoneRunnable. Failure toasts "加载失败" (load
 * failed), and both failure and cancellation re-enable the button.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;
import android.widget.Toast;

import im.velnetro.colorful.db.dao.VoiceCacheDao;

import java.io.File;

class DisplayImageDownloadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<File> {
    final DisplayImagePageActivity activity;
    final int index;
    final String localPath;
    /**
     * Last computed percentage, kept between onLoading calls so an update with an unknown total
     * reuses it.
     */
    private int progress;
    final String url;

    DisplayImageDownloadCallback(DisplayImagePageActivity activity, String url, String localPath, int index){
        super();
        this.progress = 0;
        this.activity = activity;
        this.url = url;
        this.localPath = localPath;
        this.index = index;
        return;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String message){
        Toast.makeText(this.activity.getApplicationContext(), "加载失败", 0).show();
        this.activity.enableOriginalButton();
        return;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading){
        // Shown progress follows the bytes transferred
        if (total > 0) {
            // Multiplying before dividing keeps integer precision: current 256 of total 1024 gives
            // 25600 / 1024 = 25; long arithmetic avoids overflow for large files.
            this.progress = (int) ((current * 100) / total);
        }
        // Only values between 1% and 99% are shown here; onSuccess sets the final label.
        if ((this.progress > 0) && (this.progress < 100)) {
            this.activity.setOriginalLabel(new StringBuilder().append(this.progress).append("%").toString());
        }
        return;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> responseInfo){
        String absolutePath = responseInfo.result.getAbsolutePath();
        this.activity.setOriginalLabel("已完成");
        VoiceCacheDao.saveFilePath(this.url, this.localPath);
        // getFragment returns null once destroyItem has dropped that page, so the check skips
        // pages the user has swiped away from.
        ImagePageFragment fragment = this.activity.pagerAdapter.getFragment(this.index);
        if (fragment != null) {
            fragment.showLocalImage(new StringBuilder().append("file://").append(absolutePath).toString());
        }
        // Handler() binds to the looper of the thread running onSuccess, and the label clears one
        // second after the "已完成" (done) text appears.
        new Handler().postDelayed(new DownloadDoneRunnable(this), 1000);
        return;
    }

    @Override
    public void onStart(){
        this.activity.setOriginalLabel("0%");
        return;
    }

    @Override
    public void onCancelled(){
        super.onCancelled();
        this.activity.enableOriginalButton();
        return;
    }
}
