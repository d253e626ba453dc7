/*
 * Background task that ShareDialog2 starts for its third target. fetchBitmap always returns null,
 * so the main-thread onBitmapLoaded always shares a 150x150 thumbnail of a placeholder drawable,
 * along with owner.shareUrl and owner.shareTitle, through QzoneUploader, and then hides the
 * activity's progress indicator.
 */
package im.velnetro.colorful.widget.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import im.velnetro.colorful.R;
import im.velnetro.colorful.login.QzoneUploader;

class WeiboShareTask extends AsyncTask {

    final ShareDialog2 owner;

    WeiboShareTask(ShareDialog2 owner) {
        this.owner = owner;
    }

    protected Bitmap fetchBitmap(Object... params) {
        return null;
    }

    protected void onBitmapLoaded(Bitmap b) {
        if (b == null) {
            b = BitmapFactory.decodeResource(owner.activity.getResources(), R.drawable.web_page_loading);
            Bitmap thumbnail = Bitmap.createScaledBitmap(b, 150, 150, true);
            // The full-size placeholder decode is recycled once the scaled thumbnail has been
            // made.
            b.recycle();
            QzoneUploader.getInstance().share(owner.shareUrl, "", thumbnail, owner.shareTitle);
            owner.activity.dismissProgress();
        } else {
            owner.activity.dismissProgress();
            QzoneUploader.getInstance().share(owner.shareUrl, "", b, owner.shareTitle);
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
