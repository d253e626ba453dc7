/*
 * Picasso calls transform with each loaded bitmap: the source is copied onto a new bitmap of the
 * same size, the mask is rendered at exactly that size, and drawing it with DST_IN keeps each
 * image pixel scaled by the mask's alpha. key() keeps results for different masks and modes apart
 * in the cache.
 */
package im.velnetro.colorful.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Transformation;

import im.velnetro.colorful.app.ColorfulApplication;

/**
 * Cuts a loaded image to the shape of a mask (what the mask covers stays). A plain mask is scaled
 * to the image; a nine-patch mask (a chat bubble) is stretched by its patches.
 */
public class ImageTransform implements Transformation {

	private final int maskResId;
	private final boolean ninePatch;

	public ImageTransform(int maskResId) {
		this(maskResId, false);
	}

	public ImageTransform(int maskResId, boolean ninePatch) {
		this.maskResId = maskResId;
		this.ninePatch = ninePatch;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		int width = source.getWidth();
		int height = source.getHeight();
		// ARGB_8888 so the result has an alpha channel for the cut-away parts.
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(source, 0, 0, null);
		Resources res = ColorfulApplication.getAppContext().getResources();
		Bitmap maskBitmap;
		if (ninePatch) {
			Drawable mask = res.getDrawable(maskResId);
			maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			mask.setBounds(0, 0, width, height);
			mask.draw(new Canvas(maskBitmap));
		} else {
			Bitmap mask = BitmapFactory.decodeResource(res, maskResId);
			// createScaledBitmap may hand back the same bitmap when the size already matches,
			// hence the check before recycling.
			maskBitmap = Bitmap.createScaledBitmap(mask, width, height, true);
			if (mask != maskBitmap) {
				mask.recycle();
			}
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// DST_IN keeps the image where the mask is opaque: mask alpha 255 keeps a pixel, 0 clears
		// it, 128 halves its alpha.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawBitmap(maskBitmap, 0, 0, paint);
		maskBitmap.recycle();
		// Picasso's Transformation contract needs the source recycled when a different bitmap is
		// returned.
		if (result != source) {
			source.recycle();
		}
		return result;
	}

	@Override
	public String key() {
		// Differs for each mask and mode, e.g. "mask123_9" for a nine-patch and "mask123" for the
		// plain one, so Picasso caches them apart.
		return "mask" + maskResId + (ninePatch ? "_9" : "");
	}
}
