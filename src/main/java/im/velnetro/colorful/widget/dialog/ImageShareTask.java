/*
 * Loads an image for ShareDialog off the main thread and shares it through ShareUploader with 0 as
 * the final argument. doInBackground decodes urls[0] via ShareDialog.decodeBitmap. onBitmapLoaded
 * runs on the main thread, passes title, urls[1] and the bitmap to the uploader, and hides the
 * progress indicator. A null decode is replaced by a 150x150 thumbnail of a bundled placeholder
 * image.
 */
package im.velnetro.colorful.widget.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import im.velnetro.colorful.R;
import im.velnetro.colorful.login.ShareUploader;

class ImageShareTask extends AsyncTask {

    final ShareDialog owner;

    /**
     * Image URL at index 0, share URL at index 1.
     */
    final String[] urls;

    final String title;

    ImageShareTask(ShareDialog owner, String[] urls, String title) {
        this.owner = owner;
        this.urls = urls;
        this.title = title;
    }

    protected Bitmap fetchBitmap(Object... params) {
        // The execute() parameters are ignored; the image URL comes from the constructor.
        return ShareDialog.decodeBitmap(urls[0]);
    }

    protected void onBitmapLoaded(Bitmap b) {
        if (b == null) {
            b = BitmapFactory.decodeResource(owner.activity.getResources(), R.drawable.web_page_loading);
            // Fallback thumbnail is scaled with filtering, then the full-size placeholder decode
            // is recycled.
            Bitmap thumb = Bitmap.createScaledBitmap(b, 150, 150, true);
            b.recycle();
            ShareUploader.getInstance().share(title, urls[1], "", thumb, 0);
            owner.activity.dismissProgress();
        } else {
            owner.activity.dismissProgress();
            ShareUploader.getInstance().share(title, urls[1], "", b, 0);
        }
        super.onPostExecute(b);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchBitmap(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onBitmapLoaded((Bitmap) result);
    }

}
