/*
 * Fetches the article thumbnail in the background. Then, on the main thread, it shares the url,
 * title, description and image through ShareUploader with 1 as the last argument, and dismisses
 * the progress dialog.
 */
package im.velnetro.colorful.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import im.velnetro.colorful.R;
import im.velnetro.colorful.login.ShareUploader;

class ThumbnailShareTask extends
		AsyncTask<Object, Object, Bitmap> {
	
	final ArticeInfoFragment fragment;
	final String url;
	
	ThumbnailShareTask(ArticeInfoFragment fragment, String url){
		this.fragment = fragment;
		this.url = url;
	}
	
	@Override
	protected Bitmap doInBackground(Object... params) {
		return loadThumbnail(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		shareWithThumbnail(result);
	}

	// not in the main thread
	protected Bitmap loadThumbnail(Object... params) {
		return fragment.loadBitmap(fragment.article.getThumbnail());
	}

	// already in the main thread
	protected void shareWithThumbnail(Bitmap result) {
		
		// A null thumbnail is replaced by the app logo scaled to 150 by 150, and the full-size
		// decode is recycled once the copy exists.
		if (result == null) {
			
			Bitmap defIcon = BitmapFactory.decodeResource(fragment.getResources(),
					R.drawable.app_logo_light_big);
			Bitmap defIcon2 = Bitmap.createScaledBitmap(
					defIcon, 150, 150, true);
			defIcon.recycle();
			
			// Unlike ThumbnailPublishTask, the description is passed unchanged, even when it is
			// null or empty.
			ShareUploader.getInstance().share(url, fragment.article.getTitle(),
					fragment.article.getArtDesc(), defIcon2,
					1);
			
			fragment.activity.dismissProgress();
			
		} else {
			
			fragment.activity.dismissProgress();
			
			ShareUploader.getInstance().share(url, fragment.article.getTitle(),
					fragment.article.getArtDesc(), result,
					1);
		}
		super.onPostExecute(result);
		
	}

}
