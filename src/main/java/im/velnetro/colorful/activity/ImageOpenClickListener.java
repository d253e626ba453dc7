package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.bean.FeedContentImage;
import im.velnetro.colorful.util.AppHelper;

class ImageOpenClickListener implements View.OnClickListener {
	
	final CirclePublishActivity activity;
	final FeedContentImage image;
	
	ImageOpenClickListener(CirclePublishActivity activity, FeedContentImage image) {
		super();
		this.activity = activity;
		this.image = image;
	}

	@Override
	public void onClick(View v) {
		AppHelper.viewImagesWithFavorite(activity, null, new String[] { "file://" + image.getImages()[0] }, 0,
				true);
	}
}
