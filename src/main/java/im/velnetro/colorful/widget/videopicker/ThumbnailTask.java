/*
 * Creates a 180 dp video thumbnail off the UI thread and stores it in the activity's cache. It
 * then shows the thumbnail in the ImageView only if that view is still bound to the same grid
 * position.
 */
package im.velnetro.colorful.widget.videopicker;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.cloud.upload.VideoThumbnails;

class ThumbnailTask extends AsyncTask<Object, Void, Bitmap> {
    final VideoAdapter adapter;
    final ImageView imageView;
    final int position;
    final String path;

    ThumbnailTask(VideoAdapter adapter, String path, ImageView imageView, int position) {
        this.adapter = adapter;
        this.path = path;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        Bitmap bitmap = null;
        // Without an activity no thumbnail is created, and null is returned.
        if (adapter.activity != null) {
            bitmap = VideoThumbnails.createFixedThumbnail(path, ScreenUtils.dpToPx(180.0F),
                    ScreenUtils.dpToPx(180.0F), 1);
            // cacheBitmap ignores a null bitmap and does not replace an entry already stored for
            // the path.
            adapter.activity.cacheBitmap(path, bitmap);
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // The tag holds the position set by getView; if the view has been recycled for another
        // cell, the bitmap is dropped here but stays in the cache.
        if (bitmap != null && imageView != null && (int) imageView.getTag() == position) {
            imageView.setImageBitmap(bitmap);
            // Fades the new thumbnail in from 30 % to full opacity over 140 ms.
            AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
            animation.setDuration(140);
            imageView.setAnimation(animation);
        }
    }
}
