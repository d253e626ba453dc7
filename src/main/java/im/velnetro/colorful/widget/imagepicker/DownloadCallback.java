/*
 * Follows one image file download for an image page and shows its progress in the pager's
 * right-hand text. onStart sets the text to 0% and onLoading updates it with a whole-number
 * percentage. onSuccess records the URL-to-path pair with VoiceCacheDao, has the fragment show the
 * local file under the cache key, sets a finished label and schedules a HideLoadingTask one second
 * later. A failure only shows a short load-failure toast. Activity updates are skipped unless the
 * fragment's host is an ImagePagerActivity.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

import im.velnetro.colorful.db.dao.VoiceCacheDao;

class DownloadCallback extends RequestCallBack<File> {

    final ImagePageFragment fragment;
    final String imageUrl;
    final String cacheKey;

    DownloadCallback(ImagePageFragment fragment, String imageUrl, String cacheKey) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        // Whole-number percentage: 250 of 1000 bytes gives 25. A total of 0 or less gives -1, so
        // no text is shown; 100 is also skipped because onSuccess writes the finished label.
        int progress = total > 0 ? (int) ((current * 100) / total) : -1;
        Log.e("onLoading", current + "/" + total);
        if (progress >= 0 && progress < 100) {
            Log.e("onLoading", progress + "");
            if (fragment.getActivity() instanceof ImagePagerActivity) {
                ((ImagePagerActivity) fragment.getActivity()).setRightText(progress + "%");
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast.makeText(fragment.rootView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        String path = responseInfo.result.getAbsolutePath();
        VoiceCacheDao.saveFilePath(imageUrl, path);
        fragment.showLocalImage(path, cacheKey);
        if (fragment.getActivity() instanceof ImagePagerActivity) {
            ((ImagePagerActivity) fragment.getActivity()).setRightText("已完成");
            new Handler().postDelayed(new HideLoadingTask(this), 1000);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (fragment.getActivity() instanceof ImagePagerActivity) {
            ((ImagePagerActivity) fragment.getActivity()).setRightText("0%");
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }
}
