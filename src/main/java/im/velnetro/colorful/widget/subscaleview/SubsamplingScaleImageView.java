package im.velnetro.colorful.widget.subscaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import im.velnetro.colorful.widget.subscaleview.decoder.RegionTileDecoder;
import im.velnetro.colorful.widget.subscaleview.decoder.TileDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a possibly very large image from a file or content URI, zoomed by pinch, double tap or
 * double-tap-and-drag and panned by drag or fling. The image is decoded in tiles: the whole image
 * at the sample size that fits the view, and over it, at the current zoom, only the tiles on
 * screen at the sample size that zoom needs.
 */
public class SubsamplingScaleImageView extends View {

    static final String TAG = "SubsamplingScaleImageView";

    static final int EASE_OUT_QUAD = 1;
    static final int EASE_IN_OUT_QUAD = 2;
    static final List<Integer> validEasingTypes = Arrays.asList(EASE_OUT_QUAD, EASE_IN_OUT_QUAD);

    /** Largest side of a decoded tile, in pixels. */
    private static final int MAX_TILE_SIZE = 2048;

    final Object decoderLock = new Object();
    private TileDecoder decoder;
    /** The part of the file shown, or null for the whole file. */
    Rect sourceRegion;
    private int sWidth;
    private int sHeight;
    private Map<Integer, List<TileInfo>> tileMap;
    private int fullImageSampleSize;
    private boolean imageLoadedSent;
    ImageEventListener imageEventListener;

    float scale;
    /** View position of the source's top left corner. */
    PointF translate;
    float maxScale = 2F;
    AnimationState anim;
    boolean ready;

    boolean panEnabled = true;
    boolean zoomEnabled = true;
    boolean quickScaleEnabled = true;

    private GestureDetector detector;
    private final int touchSlop;
    boolean isZooming;
    private boolean isPanning;
    float scaleStart;
    PointF translateStart;
    PointF centerStart;
    private float zoomDistanceStart;
    boolean isQuickScaling;
    PointF quickScaleSourceCenter;
    float quickScaleLastDistance;
    PointF quickScaleLastPoint;
    boolean quickScaleMoved;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Runnable longClick = new Runnable() {
        @Override
        public void run() {
            performLongClick();
        }
    };

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setGestureDetector(context);
    }

    void setGestureDetector(Context context) {
        detector = new GestureDetector(context, new TouchGestureListener(this, context));
    }

    public void setOnImageEventListener(ImageEventListener listener) {
        this.imageEventListener = listener;
    }

    /**
     * Opens the image in the background; once its size is known and the view laid out, the view
     * is ready and the tiles load.
     */
    public void setImage(final ImageSources source) {
        final TileDecoder newDecoder = new RegionTileDecoder();
        new AsyncTask<Void, Void, Point>() {
            private Exception error;

            @Override
            protected Point doInBackground(Void... params) {
                try {
                    return newDecoder.init(getContext(), source.getUri());
                } catch (Exception e) {
                    Log.e(TAG, "Failed to initialise the image decoder", e);
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Point size) {
                if (size == null) {
                    if (imageEventListener != null)
                        imageEventListener.onLoadError(error);
                    return;
                }
                decoder = newDecoder;
                sWidth = size.x;
                sHeight = size.y;
                ready = false;
                imageLoadedSent = false;
                initialise();
            }
        }.execute();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (ready) {
            fitToBounds(true);
            refreshRequiredTiles(true);
        } else {
            initialise();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(longClick);
        synchronized (decoderLock) {
            if (decoder != null)
                decoder.recycle();
        }
    }

    /**
     * Fits the image into the view and lays out its tiles, once both the image size and the view
     * size are known.
     */
    private void initialise() {
        if (ready || decoder == null || getWidth() == 0 || getHeight() == 0)
            return;
        scale = minScale();
        translate = new PointF();
        fitToBounds(true);
        fullImageSampleSize = sampleSizeFor(scale);
        tileMap = new LinkedHashMap<Integer, List<TileInfo>>();
        for (int sampleSize = fullImageSampleSize; sampleSize >= 1; sampleSize /= 2) {
            int columns = (int) Math.ceil((float) sWidth / sampleSize / MAX_TILE_SIZE);
            int rows = (int) Math.ceil((float) sHeight / sampleSize / MAX_TILE_SIZE);
            int tileWidth = (int) Math.ceil((float) sWidth / columns);
            int tileHeight = (int) Math.ceil((float) sHeight / rows);
            List<TileInfo> tiles = new ArrayList<TileInfo>();
            for (int x = 0; x < columns; x++) {
                for (int y = 0; y < rows; y++) {
                    TileInfo tile = new TileInfo();
                    tile.sampleSize = sampleSize;
                    tile.sourceRect = new Rect(x * tileWidth, y * tileHeight,
                            Math.min(sWidth, (x + 1) * tileWidth), Math.min(sHeight, (y + 1) * tileHeight));
                    tile.viewRect = new Rect();
                    tile.fileSourceRect = new Rect();
                    tiles.add(tile);
                }
            }
            tileMap.put(sampleSize, tiles);
        }
        ready = true;
        if (imageEventListener != null)
            imageEventListener.onReady();
        refreshRequiredTiles(true);
        invalidate();
    }

    /**
     * The largest power of two that still decodes at least as many pixels as the scale shows.
     */
    private static int sampleSizeFor(float scale) {
        int sampleSize = 1;
        while (sampleSize * 2 <= 1 / scale) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * Keeps the whole-image tiles, loads the tiles on screen at the current zoom and frees the
     * others.
     */
    private void refreshRequiredTiles(boolean load) {
        if (tileMap == null)
            return;
        int sampleSize = Math.min(fullImageSampleSize, sampleSizeFor(scale));
        for (List<TileInfo> tiles : tileMap.values()) {
            for (TileInfo tile : tiles) {
                tile.visible = tile.sampleSize == fullImageSampleSize || (tile.sampleSize == sampleSize && isOnScreen(tile));
                if (tile.visible) {
                    if (load && tile.bitmap == null && !tile.loading)
                        new TileLoadTask(this, decoder, tile).execute();
                } else if (tile.bitmap != null) {
                    tile.bitmap.recycle();
                    tile.bitmap = null;
                }
            }
        }
    }

    private boolean isOnScreen(TileInfo tile) {
        PointF topLeft = viewToSourceCoord(new PointF(0, 0));
        PointF bottomRight = viewToSourceCoord(new PointF(getWidth(), getHeight()));
        return topLeft.x <= tile.sourceRect.right && tile.sourceRect.left <= bottomRight.x
                && topLeft.y <= tile.sourceRect.bottom && tile.sourceRect.top <= bottomRight.y;
    }

    /**
     * A tile has been decoded: once all the whole-image tiles are in, the image counts as loaded.
     */
    void onTileLoaded() {
        if (!imageLoadedSent) {
            boolean baseLoaded = true;
            for (TileInfo tile : tileMap.get(fullImageSampleSize)) {
                baseLoaded &= tile.bitmap != null;
            }
            if (baseLoaded) {
                imageLoadedSent = true;
                if (imageEventListener != null)
                    imageEventListener.onImageLoaded();
            }
        }
        invalidate();
    }

    /**
     * The part of the file a tile shows: the tile's own source rect.
     */
    static void calculateSourceRect(SubsamplingScaleImageView view, Rect sRect, Rect target) {
        target.set(sRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ready)
            return;
        if (anim != null) {
            long elapsed = Math.min(System.currentTimeMillis() - anim.time, anim.duration);
            boolean finished = elapsed >= anim.duration;
            scale = ease(anim.easing, elapsed, anim.scaleStart, anim.scaleEnd - anim.scaleStart, anim.duration);
            // The animated source point travels from its start position in the view to its end.
            float vFocusX = ease(anim.easing, elapsed, anim.viewFocusStart.x, anim.viewFocusEnd.x - anim.viewFocusStart.x, anim.duration);
            float vFocusY = ease(anim.easing, elapsed, anim.viewFocusStart.y, anim.viewFocusEnd.y - anim.viewFocusStart.y, anim.duration);
            translate.set(vFocusX - anim.sourceCenterEnd.x * scale, vFocusY - anim.sourceCenterEnd.y * scale);
            fitToBounds(finished);
            refreshRequiredTiles(finished);
            if (finished)
                anim = null;
            invalidate();
        }
        for (TileInfo tile : tileMap.get(fullImageSampleSize)) {
            drawTile(canvas, tile);
        }
        for (List<TileInfo> tiles : tileMap.values()) {
            for (TileInfo tile : tiles) {
                if (tile.visible && tile.sampleSize != fullImageSampleSize)
                    drawTile(canvas, tile);
            }
        }
    }

    private void drawTile(Canvas canvas, TileInfo tile) {
        if (tile.bitmap == null)
            return;
        tile.viewRect.set((int) (translate.x + tile.sourceRect.left * scale), (int) (translate.y + tile.sourceRect.top * scale),
                (int) (translate.x + tile.sourceRect.right * scale), (int) (translate.y + tile.sourceRect.bottom * scale));
        canvas.drawBitmap(tile.bitmap, null, tile.viewRect, bitmapPaint);
    }

    private static float ease(int type, long time, float from, float change, long duration) {
        float t = (float) time / duration;
        if (type == EASE_OUT_QUAD)
            return from - change * t * (t - 2);
        t *= 2;
        if (t < 1)
            return from + change / 2 * t * t;
        t -= 1;
        return from - change / 2 * (t * (t - 2) - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (anim != null && !anim.interruptible)
            return true;
        anim = null;
        if (!ready)
            return true;
        if (!isQuickScaling && detector.onTouchEvent(event)) {
            isZooming = false;
            isPanning = false;
            removeCallbacks(longClick);
            return true;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            if (!isQuickScaling) {
                translateStart = new PointF(translate.x, translate.y);
                centerStart = new PointF(event.getX(), event.getY());
                postDelayed(longClick, ViewConfiguration.getLongPressTimeout());
            }
            return true;
        case MotionEvent.ACTION_POINTER_DOWN:
            removeCallbacks(longClick);
            if (zoomEnabled && event.getPointerCount() == 2) {
                getParent().requestDisallowInterceptTouchEvent(true);
                isQuickScaling = false;
                isZooming = true;
                isPanning = false;
                scaleStart = scale;
                zoomDistanceStart = distance(event);
                translateStart.set(translate);
                centerStart.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
            }
            return true;
        case MotionEvent.ACTION_MOVE:
            if (isZooming && event.getPointerCount() >= 2) {
                // The source point under the fingers' centre at the start stays under their centre.
                scale = limitedScale(distance(event) / zoomDistanceStart * scaleStart);
                float ratio = scale / scaleStart;
                translate.set((event.getX(0) + event.getX(1)) / 2 - (centerStart.x - translateStart.x) * ratio,
                        (event.getY(0) + event.getY(1)) / 2 - (centerStart.y - translateStart.y) * ratio);
                fitToBounds(true);
            } else if (isQuickScaling) {
                // Dragging down by a quarter of the view's height doubles the scale, up halves it;
                // the tapped point stays where it was tapped.
                float dy = event.getY() - centerStart.y;
                if (quickScaleMoved || Math.abs(dy) > touchSlop) {
                    quickScaleMoved = true;
                    removeCallbacks(longClick);
                    scale = limitedScale(scaleStart * (float) Math.pow(2, dy / (getHeight() / 4F)));
                    translate.set(centerStart.x - quickScaleSourceCenter.x * scale, centerStart.y - quickScaleSourceCenter.y * scale);
                    fitToBounds(true);
                }
            } else if (!isZooming && panEnabled) {
                float dx = event.getX() - centerStart.x;
                float dy = event.getY() - centerStart.y;
                if (isPanning || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    isPanning = true;
                    removeCallbacks(longClick);
                    translate.set(translateStart.x + dx, translateStart.y + dy);
                    fitToBounds(false);
                }
            }
            refreshRequiredTiles(false);
            invalidate();
            return true;
        case MotionEvent.ACTION_POINTER_UP:
            if (isZooming && event.getPointerCount() == 2) {
                // The finger left on the screen goes on panning from where it is.
                int remaining = 1 - event.getActionIndex();
                isZooming = false;
                isPanning = true;
                translateStart.set(translate);
                centerStart.set(event.getX(remaining), event.getY(remaining));
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            removeCallbacks(longClick);
            if (isQuickScaling) {
                isQuickScaling = false;
                if (!quickScaleMoved)
                    doubleTapZoom(this, quickScaleSourceCenter, centerStart);
            }
            isZooming = false;
            isPanning = false;
            refreshRequiredTiles(true);
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private static float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Lets a parent such as a ViewPager take a horizontal drag once the image is at its edge.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!ready)
            return false;
        if (direction < 0)
            return translate.x < getPaddingLeft();
        return translate.x + sWidth * scale > getWidth() - getPaddingRight();
    }

    /**
     * From the fitted view a double tap zooms in on the tapped point; from any other zoom it goes
     * back to the fitted view.
     */
    static void doubleTapZoom(SubsamplingScaleImageView view, PointF sCenter, PointF vFocus) {
        boolean zoomIn = view.scale <= view.minScale() * 1.01F;
        float targetScale = zoomIn ? view.maxScale : view.minScale();
        new AnimationBuilder(view, targetScale, sCenter, vFocus).withInterruptible(false).start();
    }

    /**
     * The scale at which the whole image just fits in the view's padded area.
     */
    private float minScale() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(width / sWidth, height / sHeight);
    }

    float limitedScale(float targetScale) {
        return Math.max(minScale(), Math.min(maxScale, targetScale));
    }

    private void fitToBounds(boolean center) {
        ScaleAndCenter sat = new ScaleAndCenter(scale, translate);
        applyScaleAndCenter(this, center, sat);
        scale = sat.scale;
    }

    /**
     * Limits the scale and moves the translation in place so the image covers as much of the view
     * as it can; a side smaller than the view is centred, or with center false only kept inside.
     */
    static void applyScaleAndCenter(SubsamplingScaleImageView view, boolean center, ScaleAndCenter sat) {
        sat.scale = view.limitedScale(sat.scale);
        sat.center.x = fit(sat.center.x, view.sWidth * sat.scale, view.getPaddingLeft(), view.getWidth() - view.getPaddingRight(), center);
        sat.center.y = fit(sat.center.y, view.sHeight * sat.scale, view.getPaddingTop(), view.getHeight() - view.getPaddingBottom(), center);
    }

    private static float fit(float position, float size, int start, int end, boolean center) {
        float room = end - start - size;
        if (room >= 0)
            return center ? start + room / 2 : Math.max(start, Math.min(start + room, position));
        return Math.max(start + room, Math.min(start, position));
    }

    /**
     * The source point that can sit at the view's centre at the given scale nearest to (sx, sy),
     * written into out.
     */
    static PointF limitedCenter(SubsamplingScaleImageView view, float sx, float sy, float scale, PointF out) {
        int vxCenter = view.getPaddingLeft() + (view.getWidth() - view.getPaddingRight() - view.getPaddingLeft()) / 2;
        int vyCenter = view.getPaddingTop() + (view.getHeight() - view.getPaddingBottom() - view.getPaddingTop()) / 2;
        ScaleAndCenter sat = new ScaleAndCenter(scale, new PointF(vxCenter - sx * scale, vyCenter - sy * scale));
        applyScaleAndCenter(view, true, sat);
        out.set((vxCenter - sat.center.x) / sat.scale, (vyCenter - sat.center.y) / sat.scale);
        return out;
    }

    /**
     * The source point at the centre of the view.
     */
    PointF getCenter() {
        return viewToSourceCoord(new PointF(getWidth() / 2, getHeight() / 2));
    }

    PointF viewToSourceCoord(PointF vxy) {
        return new PointF((vxy.x - translate.x) / scale, (vxy.y - translate.y) / scale);
    }

    PointF sourceToViewCoord(PointF sxy) {
        return new PointF(translate.x + sxy.x * scale, translate.y + sxy.y * scale);
    }
}
