/*
 * Receives the result of a Picasso load for one pager page and swaps the loaded bitmap in for the
 * thumbnail on ImagePageFragment's views. Success and failure both end by hiding the fragment's
 * progress bar.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.squareup.picasso.Target;

class BitmapLoadCallback implements Target {
    final ImagePageFragment fragment;

    BitmapLoadCallback(ImagePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepareLoad(Drawable arg0) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom loadedFrom) {
        // Clearing visible stops any later ImageLoadRetry run from showing the progress bar. The
        // kept bitmap is what SaveImageClickListener writes out when no file can be found.
        fragment.visible = false;
        fragment.bitmap = bitmap;
        fragment.thumbPhotoView.setVisibility(View.GONE);
        fragment.fullPhotoView.setImageBitmap(fragment.bitmap);
        // The 200 ms fade-in is set only when the progress bar is already hidden.
        if (fragment.progressBar.getVisibility() == View.GONE) {
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(200);
            fragment.fullPhotoView.setAnimation(anim);
        }
        fragment.hideProgress();
    }

    @Override
    public void onBitmapFailed(Drawable arg0) {
        // On failure only the progress bar is hidden; the thumbnail stays visible.
        fragment.hideProgress();
    }
}
