/*
 * Fetches images for message notifications. doInBackground sizes the URL to the bottom-bar icon
 * dimension and loads it. onPostExecute passes a non-null bitmap, with the stored message, flag
 * and conversation, to ColorfulMessageService.showNotification.
 */
package im.velnetro.colorful.service;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.f.c.al;

import im.velnetro.colorful.R;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.util.AppHelper;

import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Loads one image off the main thread and shows the message notification with it. The first param
 * is the URL.
 */
final class ImageLoadTask extends AsyncTask {
    final MessageObj message;
    final MessageConversation conversation;
    final boolean forwardFlag;

    ImageLoadTask(MessageObj message, boolean forwardFlag, MessageConversation conversation) {
        this.message = message;
        this.forwardFlag = forwardFlag;
        this.conversation = conversation;
    }

    protected Bitmap loadBitmap(String... arrayOfString) {
        Bitmap bitmap = null;
        try {
            // The bottom_bar_icons pixel size is passed as both width and height to
            // transformImageUrl.
            int i = ColorfulMessageService.instance.getResources().getDimensionPixelSize(R.dimen.bottom_bar_icons);
            String str = AppHelper.transformImageUrl(arrayOfString[0], i, i);
            bitmap = al.a(ColorfulMessageService.instance).a(str).get();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    protected void onBitmapLoaded(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            MessageObj msg = message;
            boolean chatFlag = forwardFlag;
            MessageConversation conv = conversation;

            ColorfulMessageService.showNotification(bitmap, msg, chatFlag, conv);
        }
    }

    @Override
    protected Object doInBackground(Object[] arrayOfObject) {
        return loadBitmap((String) arrayOfObject[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Casts the result back to Bitmap; loadBitmap returns either a Bitmap or null.
        onBitmapLoaded((Bitmap) result);
    }
}
