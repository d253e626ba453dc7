package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.util.AppHelper;

/**
 * Opens the feed's pictures at the tapped one: thumbnails (null for local files) and originals.
 */
class ImageClickListener implements View.OnClickListener {

    final CircleDetailActivity activity;
    final String[] thumbs;
    final String[] images;
    final int index;

    ImageClickListener(CircleDetailActivity activity, String[] thumbs, String[] images, int index) {
        this.activity = activity;
        this.thumbs = thumbs;
        this.images = images;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        AppHelper.viewImagesWithFavorite(activity, thumbs, images, index, true);
    }
}
