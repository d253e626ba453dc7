// Stands in for Cropper's CropImageView (served only as an Android archive): shows a bitmap fitted in the
// view with a crop frame over it; the frame is dragged to move it and by a corner to size it (keeping the
// aspect ratio when fixed), and getCroppedImage cuts that part out of the bitmap.
package com.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * This class extends ImageView and draws the frame itself, whereas Cropper's CropImageView is a
 * FrameLayout holding an ImageView and a separate overlay view.
 */
public class CropImageView extends ImageView {

    private final RectF frame = new RectF();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shade = new Paint();
    private final float touchRadius;
    private Bitmap bitmap;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio;
    private boolean resizing;
    private float lastX;
    private float lastY;

    /**
     * Cropper's own XML attributes, such as guidelines, fixAspectRatio, aspectRatioX and
     * aspectRatioY, are not read here, so only the code setters take effect.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        shade.setColor(0x99000000);
        touchRadius = 24 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        resetFrame();
    }

    /**
     * Zero or negative values are stored as given, whereas Cropper throws IllegalArgumentException
     * for them.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        resetFrame();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetFrame();
    }

    /** The part of the bitmap under the crop frame. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        RectF inBitmap = new RectF();
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        toBitmap.mapRect(inBitmap, frame);
        int left = clamp((int) inBitmap.left, 0, bitmap.getWidth() - 1);
        int top = clamp((int) inBitmap.top, 0, bitmap.getHeight() - 1);
        int width = clamp((int) inBitmap.width(), 1, bitmap.getWidth() - left);
        int height = clamp((int) inBitmap.height(), 1, bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Where the fitted bitmap lies in the view. */
    private RectF imageBounds() {
        RectF bounds = new RectF();
        if (bitmap != null) {
            bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            getImageMatrix().mapRect(bounds);
        }
        return bounds;
    }

    private void resetFrame() {
        RectF bounds = imageBounds();
        if (bounds.isEmpty()) {
            frame.setEmpty();
            return;
        }
        float width = bounds.width() * 0.8f;
        float height = bounds.height() * 0.8f;
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        frame.set(bounds.centerX() - width / 2, bounds.centerY() - height / 2, bounds.centerX() + width / 2,
                bounds.centerY() + height / 2);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable() {
            public void run() {
                resetFrame();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageBounds(), Path.Direction.CW);
        outside.addRect(frame, Path.Direction.CW);
        canvas.drawPath(outside, shade);
        canvas.drawRect(frame, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the bottom-right corner resizes the frame here, while Cropper also resizes
                // it from the other corners and the edges.
                resizing = Math.hypot(x - frame.right, y - frame.bottom) < touchRadius;
                lastX = x;
                lastY = y;
                return !frame.isEmpty();
            case MotionEvent.ACTION_MOVE:
                RectF bounds = imageBounds();
                if (resizing) {
                    float right = Math.min(bounds.right, Math.max(frame.left + touchRadius, x));
                    float bottom = Math.min(bounds.bottom, Math.max(frame.top + touchRadius, y));
                    if (fixedAspectRatio) {
                        bottom = frame.top + (right - frame.left) * aspectRatioY / aspectRatioX;
                        if (bottom > bounds.bottom) {
                            bottom = bounds.bottom;
                            right = frame.left + (bottom - frame.top) * aspectRatioX / aspectRatioY;
                        }
                    }
                    frame.right = right;
                    frame.bottom = bottom;
                } else {
                    float dx = Math.max(bounds.left - frame.left, Math.min(bounds.right - frame.right, x - lastX));
                    float dy = Math.max(bounds.top - frame.top, Math.min(bounds.bottom - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
