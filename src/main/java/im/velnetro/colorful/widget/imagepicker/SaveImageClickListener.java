/*
 * Saves the current page's image into StoragePaths.IMAGE_DIR under a timestamp name. It prefers
 * copying an existing file, either the path itself or the cached copy of an http(s) URL, which
 * SaveImageTask does in the background. Otherwise it writes the fragment's decoded bitmap. Each
 * outcome ends with a toast and the dialog closed.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.db.dao.VoiceCacheDao;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ImageUtils;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

import java.text.SimpleDateFormat;

class SaveImageClickListener implements View.OnClickListener {
    final ImagePageFragment fragment;
    final String path;
    final ButtonDialogBuilder dialog;

    SaveImageClickListener(ImagePageFragment fragment, String path, ButtonDialogBuilder dialog) {
        this.fragment = fragment;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        // Uses the same unpadded month, day and time pattern as camera capture, e.g. 35-90709.jpg
        // at 9:07:09 on 5 March.
        String filename = new SimpleDateFormat("Md-Hmmss").format(System.currentTimeMillis()) + ".jpg";
        String path2 = null;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            // Null when the URL has no cached file, which sends the save to the bitmap branch
            // below.
            path2 = VoiceCacheDao.getLocalPathByServerUrl(path);
        } else {
            path2 = path;
        }

        // In the copy branch SaveImageTask dismisses the dialog once the copy ends, which is why
        // the dismiss below sits only in the else branch.
        if (!TextUtils.isEmpty(path2)) {
            // Copy the existing file in the background
            AppHelper.executeAsyncTask(new SaveImageTask(this, path2, filename), new Object[0]);
        } else {
            if (fragment.bitmap != null) {
                if (ImageUtils.saveBitmap(StoragePaths.IMAGE_DIR, filename, fragment.bitmap) != null) {
                    AppHelper.scanMediaFile(fragment.getActivity(), StoragePaths.IMAGE_DIR + filename);
                    Toast.makeText(fragment.getActivity(), "图片已保存到" + StoragePaths.IMAGE_DIR, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(fragment.getActivity(), "保存图片失败", Toast.LENGTH_SHORT).show();
                }
            } else if (fragment.thumbPhotoView.getVisibility() != View.GONE) {
                Toast.makeText(fragment.getActivity(), "请等待图片加载完成后再试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(fragment.getActivity(), "保存图片失败", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
            fragment.activity.hideStatusBarAndNavigationBar();
        }
    }
}
