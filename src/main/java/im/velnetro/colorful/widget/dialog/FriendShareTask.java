/*
 * Background task that ShareDialog2 starts for one of its share targets. doInBackground calls
 * fetchBitmap, and onPostExecute on the main thread hands the result to onBitmapLoaded, which
 * shares owner.shareTitle and owner.shareUrl through ShareUploader with 0 as the final argument
 * and hides the activity's progress indicator.
 */
package im.velnetro.colorful.widget.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import im.velnetro.colorful.R;
import im.velnetro.colorful.login.ShareUploader;

class FriendShareTask extends AsyncTask {

    final ShareDialog2 owner;

    FriendShareTask(ShareDialog2 owner) {
        this.owner = owner;
    }

    protected Bitmap fetchBitmap(Object... params) {
        // Always null, so onBitmapLoaded always takes the placeholder branch.
        return null;
    }

    protected void onBitmapLoaded(Bitmap b) {
        if (b == null) {
            b = BitmapFactory.decodeResource(owner.activity.getResources(), R.drawable.web_page_loading);
            // The placeholder drawable is scaled to a 150x150 thumbnail with filtering, and the
            // full-size decode is recycled afterwards.
            Bitmap thumb = Bitmap.createScaledBitmap(b, 150, 150, true);
            b.recycle();
            ShareUploader.getInstance().share(owner.shareTitle, owner.shareUrl, "", thumb, 0);
            owner.activity.dismissProgress();
        } else {
            owner.activity.dismissProgress();
            ShareUploader.getInstance().share(owner.shareTitle, owner.shareUrl, "", b, 0);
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
