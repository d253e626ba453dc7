/*
 * Picasso target that gives a loaded bitmap to the cropper activity: it stores the bitmap on the
 * activity, shows it in the crop view and then makes that view visible. A failed load and the
 * placeholder stage change nothing.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;

class CropperBitmapTarget implements Target {

    final ImageCropperActivity activity;

    CropperBitmapTarget(ImageCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, LoadedFrom from) {
        activity.bitmap = bitmap;
        activity.cropImageView.setImageBitmap(activity.bitmap);
        activity.cropImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
