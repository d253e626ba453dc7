/*
 * Loads the article thumbnail off the main thread, then shares the article's title, description,
 * image and url through QzoneUploader and dismisses the activity's progress dialog. When loading
 * yields null, the app logo scaled to 150 by 150 is shared instead.
 */
package im.velnetro.colorful.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import im.velnetro.colorful.R;
import im.velnetro.colorful.login.QzoneUploader;

class ThumbnailPublishTask extends AsyncTask<Object, Object, Bitmap> {
	
	final ArticeInfoFragment fragment;
	final String url;
	
	ThumbnailPublishTask(ArticeInfoFragment fragment, String url){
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
		if (result == null) {
			
			// The full-size logo is recycled right after scaling, because only the 150 by 150 copy
			// is passed on.
			Bitmap defIcon = BitmapFactory.decodeResource(fragment.getResources(),
					R.drawable.app_logo_light_big);
			Bitmap defIcon2 = Bitmap.createScaledBitmap(
					defIcon, 150, 150, true);
			defIcon.recycle();
			
			// A null or empty description is sent as an empty string.
			QzoneUploader.getInstance().share(fragment.article.getTitle(),
					TextUtils.isEmpty(fragment.article.getArtDesc()) ? ""
							: fragment.article.getArtDesc(), defIcon2, url);
			
			fragment.activity.dismissProgress();
			
		} else {
			// In this branch the progress dialog closes before the share call; the fallback branch
			// closes it afterwards.
			fragment.activity.dismissProgress();
			
			QzoneUploader.getInstance().share(fragment.article.getTitle(),
					TextUtils.isEmpty(fragment.article.getArtDesc()) ? ""
							: fragment.article.getArtDesc(), result, url);
		}
		
		super.onPostExecute(result);
	}

}
