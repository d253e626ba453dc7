/*
 * Load target that delivers the full image into an ImagePageFragment. Preparing shows the progress
 * bar. A loaded bitmap hides the thumbnail, shows photoView with the bitmap and hides progress. A
 * failure only hides progress, so the thumbnail stays visible.
 */
package im.velnetro.colorful.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

class ImageLoadTarget implements com.squareup.picasso.Target {
    final ImagePageFragment fragment;

    ImageLoadTarget(ImagePageFragment fragment){
        super();
        this.fragment = fragment;
        return;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom loadedFrom){
        this.fragment.thumbnailView.setVisibility(8);
        this.fragment.photoView.setVisibility(0);
        this.fragment.photoView.setImageBitmap(bitmap);
        this.fragment.progressBar.setVisibility(8);
        return;
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable){
        this.fragment.progressBar.setVisibility(8);
        return;
    }

    @Override
    public void onPrepareLoad(Drawable placeholderDrawable){
        this.fragment.progressBar.setVisibility(0);
        return;
    }
}
