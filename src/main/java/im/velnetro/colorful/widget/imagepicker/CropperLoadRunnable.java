/*
 * Starts a load of the image file at path into the cropper activity's cropListener, bounded to a
 * square.
 */
package im.velnetro.colorful.widget.imagepicker;

import com.f.c.al;

import java.io.File;

class CropperLoadRunnable implements Runnable {
    final String path;
    final ImageCropperActivity activity;

    CropperLoadRunnable(ImageCropperActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        // Both resize dimensions use the crop view's height as read when run, and the request is
        // tagged with this runnable.
        al.a(activity).a(new File(path)).noFade().resize(activity.cropImageView.getHeight(), activity.cropImageView.getHeight()).centerInside().tag(this).into(activity.cropListener);
    }
}
