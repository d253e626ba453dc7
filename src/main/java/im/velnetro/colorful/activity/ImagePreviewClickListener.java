/*
 * Opens one image in the viewer at index 0. The first array holds the local path, or the remote
 * path when localPath is null, and the second holds the image's first entry.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.bean.FeedContentImage;
import im.velnetro.colorful.util.AppHelper;

class ImagePreviewClickListener implements View.OnClickListener {
	
	final CirclePublishActivity activity;
	final String localPath;
	final String remotePath;
	final FeedContentImage image;

	ImagePreviewClickListener(CirclePublishActivity activity, String localPath, String remotePath, FeedContentImage image) {
		this.activity = activity;
		this.localPath = localPath;
		this.remotePath = remotePath;
		this.image = image;
	}

	@Override
	public void onClick(View v) {
		// getImages() needs at least one entry, or the index access throws.
		AppHelper.viewImagesWithFavorite(activity, new String[] { localPath != null ? localPath
				: remotePath }, new String[] { image.getImages()[0] }, 0, true);
	}
}
