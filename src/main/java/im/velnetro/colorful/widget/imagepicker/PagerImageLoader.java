/*
 * Decides which URI to load for page index and at what size, then starts the load into the
 * fragment's imageLoadCallback. Absolute paths become file URIs. Other paths are first looked up
 * in the local cache by URL, with any size suffix stripped. A sized URL is built only when no
 * local file is known, and local results are also handed to showLocalImage.
 */
package im.velnetro.colorful.widget.imagepicker;

import com.f.c.al;
import im.velnetro.colorful.db.dao.VoiceCacheDao;
import im.velnetro.colorful.net.ConnectionUtils;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class PagerImageLoader implements Runnable {
    final String[] paths;
    final int index;
    final ImagePageFragment fragment;

    PagerImageLoader(ImagePageFragment fragment, String[] paths, int index) {
        this.fragment = fragment;
        this.paths = paths;
        this.index = index;
    }

    @Override
    public void run() {
        String imgPath = null;
        if (paths[index].startsWith("/")) {
            imgPath = "file://" + paths[index];
        }

        if (imgPath == null && !paths[index].startsWith("file://")) {
            imgPath = VoiceCacheDao.getLocalPathByServerUrl(AppHelper.stripSizeSuffix(paths[index]));
            LogUtils.log("浏览图片", "getLocalPathByServerUrl large = " + imgPath);
            if (imgPath != null) {
                imgPath = "file://" + imgPath;
            }
        }

        // The requested size depends on the network type and on whether a local copy exists
        int width = fragment.fullPhotoView.getWidth();
        int height = fragment.fullPhotoView.getHeight();
        // Smaller bounds apply only to a remote image with no cached copy while off Wi-Fi. When
        // isMobile is true, a 480x800 view is raised to 540x960 and anything larger is capped at
        // 720x1280.
        if (!ConnectionUtils.isWifiConnected() && !paths[index].startsWith("file://") && imgPath == null) {
            if (ConnectionUtils.isMobile()) {
                if (width < 540) {
                    width = 540;
                }

                if (height < 960) {
                    height = 960;
                }

                if (width > 720) {
                    width = 720;
                }

                if (height > 1280) {
                    height = 1280;
                }
            } else {
                // Other non-Wi-Fi connections are only capped at 720x1280, with no lower bound.
                if (width > 720) {
                    width = 720;
                }

                if (height > 1280) {
                    height = 1280;
                }
            }
        } else {
            // On Wi-Fi or for local files the size is clamped between 720x1280 and 1080x1920, so a
            // 1440x2560 view asks for 1080x1920.
            if (width < 720) {
                width = 720;
            }

            if (height < 1280) {
                height = 1280;
            }

            if (width > 1080) {
                width = 1080;
            }

            if (height > 1920) {
                height = 1920;
            }
        }

        // The server URL is rewritten for the chosen size only when no local file was found.
        if (imgPath == null) {
            imgPath = AppHelper.transformImageUrl(paths[index], width, height);
            LogUtils.log("浏览图片", "transform large = " + imgPath);
        }

        al.a(fragment.getActivity()).a(imgPath).resize(width, height).centerInside().noFade()
                .tag(this).into(fragment.imageLoadCallback);
        // For a file URI the page also calls showLocalImage and passes false to
        // updateOriginalButton.
        if (imgPath.startsWith("file:")) {
            fragment.showLocalImage(imgPath, paths[index]);
            ((ImagePagerActivity) fragment.getActivity()).updateOriginalButton(false);
        }
    }
}
