/*
 * Opens the image viewer on the detail image, passing null for the preview list and the full image
 * URL as the only source, at index 0.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.View.OnClickListener;

import im.velnetro.colorful.util.AppHelper;

class DetailImageClickListener implements OnClickListener {

	final DetailHandler handler;
	
	DetailImageClickListener(DetailHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View view) {
		AppHelper.viewImagesWithFavorite(handler.activity, null, new String[] { handler.activity.collectBean.getImageUrl() }, 0, false);
	}

}
