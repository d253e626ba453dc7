/*
 * Loads an image for ShareDialog off the main thread and shares it through owner.weiboHelper.
 * doInBackground decodes urls[0] via ShareDialog.decodeBitmap. On the main thread, onBitmapLoaded
 * passes urls[1], the bitmap and title to the helper and hides the progress indicator. If decoding
 * yields null, a 150x150 thumbnail of a bundled placeholder image is shared instead.
 */
package im.velnetro.colorful.widget.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import im.velnetro.colorful.R;

class ImageDownloadTask extends AsyncTask {

    final ShareDialog owner;

    /**
     * Image URL at index 0, share URL at index 1.
     */
    final String[] urls;

    final String title;

    ImageDownloadTask(ShareDialog owner, String[] urls, String title) {
        this.owner = owner;
        this.urls = urls;
        this.title = title;
    }

    protected Bitmap fetchBitmap(Object... params) {
        // The execute() parameters are ignored; the URL comes from the constructor.
        return ShareDialog.decodeBitmap(urls[0]);
    }

    protected void onBitmapLoaded(Bitmap b) {
        if (b == null) {
            b = BitmapFactory.decodeResource(owner.activity.getResources(), R.drawable.web_page_loading);
            // Fallback thumbnail is scaled with filtering, then the full-size placeholder decode
            // is recycled.
            Bitmap thumb = Bitmap.createScaledBitmap(b, 150, 150, true);
            b.recycle();
            owner.weiboHelper.share(urls[1], "", thumb, title);
            owner.activity.dismissProgress();
        } else {
            owner.activity.dismissProgress();
            owner.weiboHelper.share(urls[1], "", b, title);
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
