/*
 * Draws an ImageView's bitmap through an offscreen layer masked by shapePath, then adds a
 * translucent press overlay and a stroked border on top. onLayout rebuilds both paths when the
 * bounds change, and onTouchEvent sets the pressed flag that drawPressed reads. Drawables other
 * than BitmapDrawable, and the layout editor, get plain ImageView drawing with no overlay or
 * border. As built here, both paths are rectangles over the view.
 */
package im.velnetro.colorful.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import im.velnetro.colorful.R;

/**
 * 带边框和点击遮罩的ImageView
 */
public class RoundImageView extends ImageView {

	/** 边框路径 */
	private Path borderPath;
	/** 颜色遮罩路径 */
	private Path shapePath;
	/** 画笔 */
	private Paint paint;
	/** 边框颜色 */
	private int borderColor = 0x44000000;
	/** 点击颜色 */
	private int pressColor = 0x22000000;
	/** 边框宽度 */
	private float borderWidth = 1;
	/** 是否为点击状态 */
	private boolean pressed = false;

    public RoundImageView(Context context) {
        super(context);
        setup(null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(attrs);
    }

    /**
     * Runs from every constructor after the ImageView constructor, so the CENTER_CROP set at the
     * end replaces any scaleType given in XML; XML values override the field defaults, with the
     * width in pixels from getDimension.
     */
    private void setup(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            borderColor = a.getColor(R.styleable.RoundImageView_borderColor, borderColor);
            pressColor = a.getColor(R.styleable.RoundImageView_colorPressed, pressColor);
            borderWidth=a.getDimension(R.styleable.RoundImageView_borderWidth, borderWidth);
            a.recycle();
        }
        borderPath = new Path();
        shapePath = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(borderWidth);
        super.setScaleType(defaultScaleType);
    }

    protected void drawBorder(Canvas canvas){
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        canvas.drawPath(borderPath,paint);
    }

    public void buildRectPath(Path path){
        path.reset();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
    }

    protected void drawPressed(Canvas canvas){
        if(isClickable()&&pressed){
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(pressColor);
            canvas.drawPath(shapePath,paint);
        }
    }

    public void buildBorderPath(Path path){
        path.reset();
        // A stroke is centered on its path, so the rectangle is inset by half its width:
        // borderWidth 2 on a 100x100 view gives a path from 1 to 99 and a stroke covering 0 to
        // 100.
        float p=borderWidth*0.5f;
        path.addRect(p,p,getWidth()-p, getHeight()-p, Path.Direction.CW);
    }

    public float getBorderWidth(){
        return borderWidth;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the drawable on leaving the window, so a view detached and reattached shows no
        // image until one is set again.
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    private static final ScaleType defaultScaleType = ScaleType.CENTER_CROP;
    private static final PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    private RectF layerBounds = new RectF();

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable drawable = getDrawable();

        if (isInEditMode() || !(drawable instanceof BitmapDrawable)) {
        	super.onDraw(canvas);
        	return;
        }

        Paint bitmapPaint = ((BitmapDrawable) drawable).getPaint();
        Rect bounds =  drawable.getBounds();

        layerBounds.set(bounds);
        // Maps the drawable bounds through the image matrix, giving the area the bitmap covers on
        // screen after scaling; the layer is limited to that area.
        getImageMatrix().mapRect(layerBounds);
        int layer = canvas.saveLayer(layerBounds, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        bitmapPaint.setAntiAlias(true);
        canvas.drawARGB(0,0,0,0);
        bitmapPaint.setColor(0xffffffff);
        // Paints the shape in opaque white with the bitmap's own paint to form the mask inside the
        // layer.
        canvas.drawPath(shapePath, bitmapPaint);

        Xfermode oldXfermode = bitmapPaint.getXfermode();

        // With SRC_IN the bitmap drawn by super.onDraw keeps only pixels where the mask is opaque;
        // the old mode is put back so the drawable's paint does not mask later draws.
        bitmapPaint.setXfermode(srcInXfermode);
        super.onDraw(canvas);
        bitmapPaint.setXfermode(oldXfermode);

        canvas.restoreToCount(layer);

        // Drawn after the layer is composited, so overlay and border are not clipped by the mask
        // and sit above the image.
        drawPressed(canvas);
        drawBorder(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            buildRectPath(shapePath);
            buildBorderPath(borderPath);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final boolean flag = super.onTouchEvent(event);
        if(flag){
            // Masking with 255 strips the pointer index bits; pressed only changes when the
            // superclass consumed the event, as for a clickable view.
            final int evCode = event.getAction() & 255;
            switch (evCode){
                case MotionEvent.ACTION_DOWN:
                    pressed=true;
                    postInvalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pressed=false;
                    postInvalidate();
                    break;
            }
        }
        return flag;
    }

}
