/*
 * Loads a share thumbnail off the UI thread, then hands it to the web activity's share helper with
 * the label, identifier and cache key given at construction. doInBackground decodes imageUrl
 * through ShareDialog.decodeBitmap, and onPostExecute passes the result to deliverBitmap. When
 * decoding gave null, deliverBitmap substitutes a 150x150 copy of the launcher icon.
 */
package im.velnetro.colorful.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import im.velnetro.colorful.R;
import im.velnetro.colorful.widget.dialog.ShareDialog;

class LoadBitmapTask extends AsyncTask {
	final WebJsBridge jsBridge;
	final String imageUrl;
	final String label;
	final String identifier;
	final String cacheKey;

	LoadBitmapTask(WebJsBridge jsBridge, String imageUrl, String label,
			String identifier, String cacheKey) {
		this.jsBridge = jsBridge;
		this.imageUrl = imageUrl;
		this.label = label;
		this.identifier = identifier;
		this.cacheKey = cacheKey;
	}

	protected Bitmap loadBitmap(Object... params) {
		Bitmap thumb = ShareDialog.decodeBitmap(imageUrl);
		return thumb;
	}

	protected void deliverBitmap(Bitmap thumb) {
		if (thumb == null) {
			// Fall back to a scaled-down default image
			Bitmap defaultThumb = BitmapFactory.decodeResource(
					jsBridge.activity.getResources(), R.drawable.ic_launcher);
			Bitmap scaledThumb = Bitmap.createScaledBitmap(defaultThumb, 150,
					150, true);
			// The full-size icon is recycled once the scaled copy exists; only scaledThumb is
			// passed on to share.
			defaultThumb.recycle();
			jsBridge.activity.shareHelper.share(label, identifier,
					scaledThumb, cacheKey);
			jsBridge.activity.dismissProgress();

		} else {
			jsBridge.activity.dismissProgress();
			jsBridge.activity.shareHelper.share(label, identifier,
					thumb, cacheKey);
		}

		super.onPostExecute(thumb);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadBitmap(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverBitmap((Bitmap) result);
	}
}
