/*
 * Background task for the timeline image share: doInBackground loads contents[0] through
 * ShareDialog.decodeBitmap, and onPostExecute, on the UI thread, shares text and URL with mode 1
 * using that bitmap, or the scaled app icon when loading returned null. Both branches dismiss the
 * progress the activity showed before the task started.
 */
package im.velnetro.colorful.widget.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import im.velnetro.colorful.R;
import im.velnetro.colorful.login.ShareUploader;

/**
 * 加载分享图片后分享到微信朋友圈
 */
class ShareImageTask extends AsyncTask{

    final ShareDialog share;
    final String[] urls;
    final String shareUrl;

    ShareImageTask(ShareDialog shareDialog, String[] contents, String url) {
        this.share = shareDialog;
        this.urls = contents;
        this.shareUrl = url;
    }

    /**
     * Runs on the worker thread, keeping decodeBitmap's network read off the UI thread.
     */
    protected Bitmap loadBitmap(Object... params){
        return ShareDialog.decodeBitmap(urls[0]);
    }

    protected void onBitmapLoaded(Bitmap result){
        if(result == null){
            Bitmap bitmap= BitmapFactory.decodeResource(share.activity.getResources(), R.drawable.icon);
            Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            bitmap.recycle();
            ShareUploader.getInstance().share(shareUrl, urls[1], "", bitmap2, 1);
            share.activity.dismissProgress();
        }else{
            share.activity.dismissProgress();
            ShareUploader.getInstance().share(shareUrl, urls[1], "", result, 1);
            super.onPostExecute(result);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onBitmapLoaded((Bitmap)result);
    }
}
