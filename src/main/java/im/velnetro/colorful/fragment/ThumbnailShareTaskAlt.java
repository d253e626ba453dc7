/*
 * Loads the article thumbnail in the background, then shares it with the url, title and
 * description through ShareUploader. It passes 0 as the last argument, where ThumbnailShareTask
 * passes 1.
 */
package im.velnetro.colorful.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import im.velnetro.colorful.R;
import im.velnetro.colorful.login.ShareUploader;

class ThumbnailShareTaskAlt extends
		AsyncTask<Object, Object, Bitmap> {
	
	final ArticeInfoFragment fragment;
	final String url;
	
	ThumbnailShareTaskAlt(ArticeInfoFragment fragment, String url){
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
		// Called from doInBackground, so it runs off the main thread.
		return fragment.loadBitmap(fragment.article.getThumbnail());
	}

	// already in the main thread
	protected void shareWithThumbnail(Bitmap result) {
		// For a null bitmap, the app logo is decoded and scaled to 150 by 150, and the original is
		// recycled. The copy is then shared and the progress dialog closed.
		if (result == null) {
			
			Bitmap defIcon = BitmapFactory.decodeResource(fragment.getResources(),
					R.drawable.app_logo_light_big);
			Bitmap defIcon2 = Bitmap.createScaledBitmap(
					defIcon, 150, 150, true);
			defIcon.recycle();
			
			ShareUploader.getInstance().share(
					url,
					fragment.article.getTitle(),
					fragment.article.getArtDesc(), defIcon2,
					0);
			
			fragment.activity.dismissProgress();
			
		} else {
			
			// With a thumbnail, the progress dialog closes before the share call.
			fragment.activity.dismissProgress();
			
			ShareUploader.getInstance().share(
					url,
					fragment.article.getTitle(),
					fragment.article.getArtDesc(), result,
					0);
			
		}
		super.onPostExecute(result);
		
	}

}
