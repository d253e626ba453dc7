/*
 * Opens an image by URI once, keeps a platform region decoder over it, and decodes rectangles of
 * the source at a given sample size on request. init must run first. It sets the decoder that
 * decodeRegion, isReady and recycle all use, and it returns the image's full width and height.
 */
package im.velnetro.colorful.widget.subscaleview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import java.io.InputStream;

/**
 * Decodes the tiles of a file or content URI with the platform's BitmapRegionDecoder.
 */
public class RegionTileDecoder implements TileDecoder {

    private BitmapRegionDecoder decoder;

    @Override
    public Point init(Context context, Uri uri) throws Exception {
        InputStream in = context.getContentResolver().openInputStream(uri);
        // The stream is closed in the finally whether newInstance succeeds or throws. The size
        // returned below is read from the decoder, not from the stream.
        try {
            decoder = BitmapRegionDecoder.newInstance(in, false);
        } finally {
            in.close();
        }
        return new Point(decoder.getWidth(), decoder.getHeight());
    }

    @Override
    public Bitmap decodeRegion(Rect sRect, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 decodes a 1024 by 512 region to about 256 by 128 pixels.
        options.inSampleSize = sampleSize;
        // RGB_565 takes two bytes per pixel and has no alpha, half of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return decoder.decodeRegion(sRect, options);
    }

    @Override
    public boolean isReady() {
        // False before init and false after recycle.
        return decoder != null && !decoder.isRecycled();
    }

    @Override
    public void recycle() {
        decoder.recycle();
    }
}
