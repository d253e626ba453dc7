/*
 * Decodes one image tile off the UI thread and hands the bitmap back to the view. The view,
 * decoder and tile are held only through weak references. The tile is marked as loading when the
 * task is created. The region is computed and decoded while holding view.decoderLock. Back on the
 * UI thread, a bitmap is stored in the tile and the view is notified; an exception is passed to
 * the listener instead.
 */
package im.velnetro.colorful.widget.subscaleview;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import im.velnetro.colorful.widget.subscaleview.decoder.TileDecoder;

import java.lang.ref.WeakReference;

/**
 * Async task used to decode a tile without blocking the UI thread.
 */
class TileLoadTask extends AsyncTask<Void, Void, Bitmap> {
    /**
     * If any of these referents has been collected, the background step does no decoding.
     */
    private final WeakReference<SubsamplingScaleImageView> viewRef;
    private final WeakReference<TileDecoder> decoderRef;
    private final WeakReference<TileInfo> tileRef;
    private Exception error;

    public TileLoadTask(SubsamplingScaleImageView view, TileDecoder decoder, TileInfo tile) {
        this.viewRef = new WeakReference<SubsamplingScaleImageView>(view);
        this.decoderRef = new WeakReference<TileDecoder>(decoder);
        this.tileRef = new WeakReference<TileInfo>(tile);
        // loading is set as soon as the task is created, before it is executed.
        tile.loading = true;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            SubsamplingScaleImageView view = viewRef.get();
            TileDecoder decoder = decoderRef.get();
            TileInfo tile = tileRef.get();
            if (decoder != null && tile != null && view != null && decoder.isReady()) {
                // The source rectangle calculation and the decode happen together, serialized with
                // any other code that locks decoderLock.
                synchronized (view.decoderLock) {
                    SubsamplingScaleImageView.calculateSourceRect(view, tile.sourceRect, tile.fileSourceRect);
                    if (view.sourceRegion != null) {
                        // Moves the rectangle into whole-file coordinates: with a region starting
                        // at left 100, a tile at left 0 is decoded from left 100.
                        tile.fileSourceRect.offset(view.sourceRegion.left, view.sourceRegion.top);
                    }
                    return decoder.decodeRegion(tile.fileSourceRect, tile.sampleSize);
                }
            } else if (tile != null) {
                // When the decode is skipped, loading is cleared so the tile is no longer marked
                // as loading.
                tile.loading = false;
            }
        } catch (Exception e) {
            Log.e(SubsamplingScaleImageView.TAG, "Failed to decode tile", e);
            error = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        SubsamplingScaleImageView view = viewRef.get();
        TileInfo tile = tileRef.get();
        if (view != null && tile != null) {
            // A null bitmap with no recorded error changes nothing on the tile or the view.
            if (bitmap != null) {
                tile.bitmap = bitmap;
                tile.loading = false;
                view.onTileLoaded();
            } else if (error != null && view.imageEventListener != null) {
                view.imageEventListener.onTileLoadError(error);
            }
        }
    }
}
