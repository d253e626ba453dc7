package im.velnetro.colorful.widget.imagepicker;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso.LoadedFrom;
import com.f.c.bj;

/**
 * Receives the loaded bitmap for the cropper, stores it on the activity and shows the crop view.
 */
class CropperBitmapTarget implements bj {

    final ImageCropperActivity activity;

    CropperBitmapTarget(ImageCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bitmap bitmap, LoadedFrom from) {
        activity.bitmap = bitmap;
        activity.cropImageView.setImageBitmap(activity.bitmap);
        activity.cropImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Error and placeholder callbacks do nothing, so the crop view keeps its previous state.
     */
    @Override
    public void a(Drawable errorDrawable) {
    }

    @Override
    public void b(Drawable placeHolderDrawable) {
    }
}
